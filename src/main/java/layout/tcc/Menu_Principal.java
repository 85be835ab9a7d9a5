/*
 * Shows a small window with one button, which hides this menu and opens a new Exclusao_Paciente
 * frame. main builds the menu on the Swing event thread. Closing the menu window ends the JVM
 * through EXIT_ON_CLOSE; hiding it, as the button does, does not.
 */
package layout.tcc;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Main menu and start of the program. Closing it ends the program.
 */
public class Menu_Principal extends JFrame {

    public Menu_Principal() {
        initComponents();
    }

    private void initComponents() {

        jButton1 = new JButton();

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setTitle("Menu Principal");
        setPreferredSize(new Dimension(300, 150));
        getContentPane().setLayout(new AbsoluteLayout());

        jButton1.setText("Exclusão de Paciente");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        // AbsoluteConstraints places the button at x 60, y 40; width and height of -1 let it take
        // its preferred size.
        getContentPane().add(jButton1, new AbsoluteConstraints(60, 40, -1, -1));

        pack();
    }//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The menu is only hidden, not disposed, so it stays in Window.getWindows(). Each click
        // builds a fresh Exclusao_Paciente rather than reusing an earlier one.
        setVisible(false);
        new Exclusao_Paciente().setVisible(true);
    }//GEN-LAST:event_jButton1ActionPerformed

    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Menu_Principal().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    // End of variables declaration//GEN-END:variables
}
