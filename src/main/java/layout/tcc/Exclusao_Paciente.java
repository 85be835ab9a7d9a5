/*
 * Swing window for deleting a patient record, keyed by the card number typed in the search field
 * (jTextField17). Pesquisar copies the matching row of the paciente table into the text fields,
 * and Excluir deletes every row with that card number after a yes/no confirmation. Each database
 * handler makes its own BD object, checks getconexao, binds the card text into a prepared
 * statement on bd.con and then calls fechar. Across handlers the window shares its widgets and one
 * Datas instance: the constructor reads the date from it once, and the timer re-reads the time
 * from it on each tick. Voltar hides this frame and opens a Menu_Principal, and Limpar empties
 * every field, including the search box.
 */
package layout.tcc;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

import org.netbeans.examples.lib.timerbean.Timer;
import org.netbeans.examples.lib.timerbean.TimerListener;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * An undecorated frame with fixed pixel positions; its fields are created and placed in
 * initComponents and filled only by the button and timer handlers.
 */
public class Exclusao_Paciente extends JFrame {

    /**
     * Shared by the constructor, which reads dia, mes and ano after le_data, and by timer1OnTime,
     * which reads hora after le_hora; it stays null until the constructor assigns it.
     */
    Datas mostra_data;
    
    public Exclusao_Paciente() {
        // This must come first, since it creates jLabel20 and timer1, which the next lines use.
        initComponents();
        mostra_data = new Datas();
        mostra_data.le_data();
        // The label shows "Data: " followed by the three Datas fields joined by slashes; it is set
        // once here and never refreshed, unlike the time label.
        jLabel20.setText("Data: "+mostra_data.dia+"/"+mostra_data.mes+"/"+mostra_data.ano);
        // The timer starts only after mostra_data is assigned, because timer1OnTime reads it on
        // every tick. Starting it before that could hit a null field.
        timer1.start();
    }

    /**
     * Creates every widget, swaps in masked fields where a mask applies, wires each button and the
     * timer to a handler method, and places each component at fixed coordinates before pack sizes
     * the frame.
     */
    private void initComponents() {

        jTextField19 = new JTextField();
        timer1 = new Timer();
        jLabel20 = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel4 = new JLabel();
        jTextField18 = new JTextField();
        // A plain JTextField is created first so the field is never null. If the MaskFormatter
        // constructor throws, the empty catch leaves that plain field in place. The swap happens
        // before the add calls below, so whichever object is assigned last is the one shown.
        try {
            // In MaskFormatter each # accepts one digit, so this phone field takes ten digits
            // around fixed parentheses and a hyphen.
            MaskFormatter mascara = new MaskFormatter("(##)####-####");
            jTextField18 = new JFormattedTextField(mascara);
        } catch (Exception e) {
        }
        jLabel19 = new JLabel();
        jTextField14 = new JTextField();
        jTextField10 = new JTextField();
        jLabel12 = new JLabel();
        jLabel18 = new JLabel();
        jLabel11 = new JLabel();
        jSeparator2 = new JSeparator();
        jLabel9 = new JLabel();
        jLabel7 = new JLabel();
        jTextField11 = new JTextField();
        jLabel6 = new JLabel();
        jLabel21 = new JLabel();
        jTextField9 = new JTextField();
        jLabel3 = new JLabel();
        jTextField7 = new JTextField();
        // Same fallback pattern as the phone field: the RG field becomes masked only if the mask
        // builds.
        try {
            MaskFormatter mascara = new MaskFormatter("##.###.###-#");
            jTextField7 = new JFormattedTextField(mascara);
        } catch (Exception e) {
        }
        jTextField3 = new JTextField();
        jTextField6 = new JTextField();
        jLabel5 = new JLabel();
        jTextField20 = new JTextField();
        try {
            MaskFormatter mascara = new MaskFormatter("(##)####-####");
            jTextField20 = new JFormattedTextField(mascara);
        } catch (Exception e) {
        }
        jTextField5 = new JTextField();
        // Date masks here and for jTextField15 take eight digits around two fixed slashes.
        try {
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            jTextField5 = new JFormattedTextField(mascara);
        } catch (Exception e) {
        }
        jLabel22 = new JLabel();
        jLabel15 = new JLabel();
        jTextField17 = new JTextField();
        jTextField13 = new JTextField();
        jLabel23 = new JLabel();
        jLabel13 = new JLabel();
        jSeparator3 = new JSeparator();
        jButton3 = new JButton();
        jTextField4 = new JTextField();
        jTextField15 = new JTextField();
        try {
            MaskFormatter mascara = new MaskFormatter("##/##/####");
            jTextField15 = new JFormattedTextField(mascara);
        } catch (Exception e) {
        }
        jLabel10 = new JLabel();
        jTextField12 = new JTextField();
        jLabel16 = new JLabel();
        jTextField16 = new JTextField();
        // The CEP mask takes eight digits with a fixed hyphen after the fifth.
        try {
            MaskFormatter mascara = new MaskFormatter("#####-###");
            jTextField16 = new JFormattedTextField(mascara);
        } catch (Exception e) {
        }
        jLabel14 = new JLabel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jTextField2 = new JTextField();
        jButton4 = new JButton();

        // This field gets text here but is never added to the content pane, so it does not appear
        // on screen.
        jTextField19.setText("jTextField19");

        // The TimerListener callback only forwards to timer1OnTime; the time label updates on each
        // tick once the constructor calls start.
        timer1.addTimerListener(new TimerListener() {
            public void onTime(ActionEvent evt) {
                timer1OnTime(evt);
            }
        });

        // Closing disposes only this frame. Because the frame is undecorated it has no title bar,
        // so the Voltar button is the on-screen way to leave.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(802, 500));
        setPreferredSize(new Dimension(802, 500));
        setResizable(false);
        setUndecorated(true);
        // Every add below uses AbsoluteConstraints(x, y, width, height), where -1 means the
        // preferred size. For example, jTextField2 sits at x 169, y 83, 323 pixels wide, with its
        // preferred height.
        getContentPane().setLayout(new AbsoluteLayout());

        jLabel20.setText("Data");
        getContentPane().add(jLabel20, new AbsoluteConstraints(250, 450, -1, -1));

        jButton1.setText("Voltar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new AbsoluteConstraints(610, 440, -1, -1));

        jButton2.setText("Excluir");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new AbsoluteConstraints(690, 440, -1, -1));

        jLabel4.setText("Hora");
        getContentPane().add(jLabel4, new AbsoluteConstraints(400, 450, -1, -1));

        getContentPane().add(jTextField18, new AbsoluteConstraints(459, 310, 120, -1));

        jLabel19.setText("Tel.Com.");
        getContentPane().add(jLabel19, new AbsoluteConstraints(589, 313, -1, -1));

        getContentPane().add(jTextField14, new AbsoluteConstraints(509, 259, 160, -1));

        getContentPane().add(jTextField10, new AbsoluteConstraints(89, 220, 403, -1));

        jLabel12.setText("Número");
        getContentPane().add(jLabel12, new AbsoluteConstraints(510, 223, -1, -1));

        jLabel18.setText("Tel.Res.");
        getContentPane().add(jLabel18, new AbsoluteConstraints(409, 313, -1, -1));

        jLabel11.setText("Endereço");
        getContentPane().add(jLabel11, new AbsoluteConstraints(26, 223, -1, -1));
        getContentPane().add(jSeparator2, new AbsoluteConstraints(10, 201, 752, 13));

        jLabel9.setText("Empresa");
        getContentPane().add(jLabel9, new AbsoluteConstraints(349, 158, -1, -1));

        jLabel7.setText("RG");
        getContentPane().add(jLabel7, new AbsoluteConstraints(10, 161, -1, -1));

        getContentPane().add(jTextField11, new AbsoluteConstraints(557, 220, 65, -1));

        jLabel6.setText("Responsável");
        getContentPane().add(jLabel6, new AbsoluteConstraints(510, 120, -1, -1));

        jLabel21.setText("Compl.");
        getContentPane().add(jLabel21, new AbsoluteConstraints(640, 223, -1, -1));

        getContentPane().add(jTextField9, new AbsoluteConstraints(408, 155, 226, -1));

        jLabel3.setText("Convênio");
        getContentPane().add(jLabel3, new AbsoluteConstraints(510, 86, -1, -1));

        getContentPane().add(jTextField7, new AbsoluteConstraints(42, 158, 107, -1));

        getContentPane().add(jTextField3, new AbsoluteConstraints(565, 83, 159, -1));

        getContentPane().add(jTextField6, new AbsoluteConstraints(589, 117, 135, -1));

        jLabel5.setText("Dt. Cadastro");
        getContentPane().add(jLabel5, new AbsoluteConstraints(10, 120, -1, -1));

        getContentPane().add(jTextField20, new AbsoluteConstraints(642, 310, 111, -1));

        getContentPane().add(jTextField5, new AbsoluteConstraints(82, 117, 103, -1));

        jLabel22.setText("Pesquisar por:");
        getContentPane().add(jLabel22, new AbsoluteConstraints(19, 11, -1, 20));

        jLabel15.setText("Sexo");
        getContentPane().add(jLabel15, new AbsoluteConstraints(203, 161, -1, -1));

        // The search box whose text both Pesquisar and Excluir bind as the card number.
        getContentPane().add(jTextField17, new AbsoluteConstraints(180, 10, 138, -1));

        getContentPane().add(jTextField13, new AbsoluteConstraints(286, 259, 162, -1));

        jLabel23.setText("Carterinha");
        getContentPane().add(jLabel23, new AbsoluteConstraints(106, 14, -1, -1));

        jLabel13.setText("Bairro");
        getContentPane().add(jLabel13, new AbsoluteConstraints(248, 262, -1, -1));
        getContentPane().add(jSeparator3, new AbsoluteConstraints(10, 52, 752, 13));

        jButton3.setText("Pesquisar");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton3, new AbsoluteConstraints(330, 10, -1, -1));

        getContentPane().add(jTextField4, new AbsoluteConstraints(245, 155, 45, -1));

        getContentPane().add(jTextField15, new AbsoluteConstraints(273, 117, 173, -1));

        jLabel10.setText("Dt. de Nasc.");
        getContentPane().add(jLabel10, new AbsoluteConstraints(203, 120, -1, -1));

        getContentPane().add(jTextField12, new AbsoluteConstraints(677, 220, 76, -1));

        jLabel16.setText("CEP");
        getContentPane().add(jLabel16, new AbsoluteConstraints(248, 313, -1, -1));

        getContentPane().add(jTextField16, new AbsoluteConstraints(285, 310, 89, -1));

        jLabel14.setText("Cidade");
        getContentPane().add(jLabel14, new AbsoluteConstraints(466, 262, -1, -1));

        jLabel1.setText("Código");
        getContentPane().add(jLabel1, new AbsoluteConstraints(10, 86, -1, -1));

        getContentPane().add(jTextField1, new AbsoluteConstraints(53, 83, 53, -1));

        jLabel2.setText("Nome");
        getContentPane().add(jLabel2, new AbsoluteConstraints(124, 86, 35, -1));

        getContentPane().add(jTextField2, new AbsoluteConstraints(169, 83, 323, -1));

        jButton4.setText("Limpar");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4, new AbsoluteConstraints(530, 440, -1, -1));

        pack();
    }//GEN-END:initComponents

    /**
     * The frame is hidden rather than disposed, and a fresh Menu_Principal is built on each click.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        setVisible(false);
        new Menu_Principal().setVisible(true);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Runs on every timer tick: it asks Datas to refresh hora and then rewrites the time label, so
     * the label lags the clock by at most one tick interval.
     */
    private void timer1OnTime(ActionEvent evt) {//GEN-FIRST:event_timer1OnTime
        mostra_data.le_hora();
        jLabel4.setText("Hora: "+mostra_data.hora);
    }//GEN-LAST:event_timer1OnTime

    /**
     * Looks up patients by card number and writes each column into its matching text field. If no
     * row matches, it shows an error dialog. On SQLException it logs the error and shows the
     * driver message. If the connection fails, it ends the whole program.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        BD bd = new BD();
        String carteirinha = jTextField17.getText();
        if (bd.getconexao()) {
            try {
                
                String sel = "select * from paciente where Carteirinha=?";
                // The scroll-insensitive type is what lets rs.first() be called below, after the
                // loop has already moved past the last row. A forward-only result set would reject
                // that backward move.
                PreparedStatement stm = bd.con.prepareStatement(sel, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                stm.setString(1, carteirinha);
                ResultSet rs = stm.executeQuery();
                // Each matching row overwrites every field. With two rows sharing a card number,
                // the form ends up showing the second row's values.
                while (rs.next()) {
                    String Codigo = rs.getString("Codigo_paciente");
                    String Nome = rs.getString("Nome");
                    String Convenio = rs.getString("Convenio");
                    String Dt_cad = rs.getString("Dt_cadastro");
                    String Dt_nasc = rs.getString("Dt_nasc");
                    String Responsavel = rs.getString("Responsavel");
                    String Rg = rs.getString("Rg");
                    String Sexo = rs.getString("Sexo");
                    String Empresa = rs.getString("Empresa");
                    String Endereco = rs.getString("Endereco");
                    String Numero = rs.getString("Numero");
                    String Compl = rs.getString("Compl");
                    String Bairro = rs.getString("Bairro");
                    String Cidade = rs.getString("Cidade");
                    String Cep = rs.getString("CEP");
                    String Tel_res = rs.getString("Tel_res");
                    String Tel_com = rs.getString("Tel_com");
                    
                    jTextField1.setText(Codigo);
                    jTextField2.setText(Nome);
                    jTextField3.setText(Convenio);
                    jTextField5.setText(Dt_cad);
                    jTextField15.setText(Dt_nasc);
                    jTextField6.setText(Responsavel);
                    jTextField7.setText(Rg);
                    jTextField4.setText(Sexo);
                    jTextField9.setText(Empresa);
                    jTextField10.setText(Endereco);
                    jTextField11.setText(Numero);
                    jTextField12.setText(Compl);
                    jTextField13.setText(Bairro);
                    jTextField14.setText(Cidade);
                    // These setText calls put database strings straight into masked fields, so a
                    // value shaped differently from the mask shows as stored.
                    jTextField16.setText(Cep);
                    jTextField18.setText(Tel_res);
                    jTextField20.setText(Tel_com);
                }
                // first returns false only when the result set has no rows, so the not-found
                // dialog appears only for an empty result.
                if (!rs.first()) {
                    JOptionPane.showMessageDialog(null, "Carteirinha não consta no banco de dados", "Erro", JOptionPane.ERROR_MESSAGE);
                }
            } catch (SQLException erro) {
                // SQL errors are printed to the console and shown in a dialog.
                System.out.println(erro.toString());
                System.out.println ("Paciente não encontrado");
                JOptionPane.showMessageDialog(null, erro.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
            // fechar runs after the try block on both the success and SQLException paths.
            bd.fechar();
        } else {
            JOptionPane.showMessageDialog(null, "Não entrou no sistema");
            // System.exit ends the whole JVM, not just this frame, when getconexao returns false.
            System.exit(0);
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Deletes every paciente row whose Carteirinha equals the search text, but only if the user
     * answers Yes, and then clears the record fields. The search box is left as typed.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        BD bd = new BD();
        String Carteirinha=jTextField17.getText();
        if(bd.getconexao()==true){
            try{
                String del="delete from paciente where Carteirinha=?";
                PreparedStatement stm=bd.con.prepareStatement(del);
                stm.setString(1,Carteirinha);
                // The statement is prepared and bound before asking, so answering No just drops it
                // unexecuted.
                int yes = JOptionPane.showConfirmDialog(null, "Deseja Excluir todos os dados do paciente?","D2RS",JOptionPane.YES_NO_OPTION);
                if(yes==JOptionPane.YES_OPTION){
                    // The count returned by executeUpdate is not read, so the success message
                    // follows whether zero, one or several rows were removed.
                    stm.executeUpdate();
                    JOptionPane.showMessageDialog(null,"Exclusão efetuada com sucesso");
                }
            }
            catch(SQLException erro){
                System.out.println(erro.toString());
                JOptionPane.showMessageDialog(null, erro.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }

        }
        // This call sits outside the getconexao check, so it runs after every click, including
        // when no connection was made.
        bd.fechar();
        // setText(null) empties each field. This clearing runs whether the user confirmed,
        // declined or hit an SQLException.
        jTextField1.setText(null);
        jTextField2.setText(null);
        jTextField3.setText(null);
        jTextField5.setText(null);
        jTextField15.setText(null);
        jTextField6.setText(null);
        jTextField7.setText(null);
        jTextField4.setText(null);
        jTextField9.setText(null);
        jTextField10.setText(null);
        jTextField11.setText(null);
        jTextField12.setText(null);
        jTextField13.setText(null);
        jTextField14.setText(null);
        jTextField16.setText(null);
        jTextField18.setText(null);
        jTextField20.setText(null);
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Clears the same seventeen record fields as Excluir and also the search box jTextField17, so
     * the next search starts blank.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        jTextField1.setText(null);
        jTextField2.setText(null);
        jTextField3.setText(null);
        jTextField5.setText(null);
        jTextField15.setText(null);
        jTextField6.setText(null);
        jTextField7.setText(null);
        jTextField4.setText(null);
        jTextField9.setText(null);
        jTextField10.setText(null);
        jTextField11.setText(null);
        jTextField12.setText(null);
        jTextField13.setText(null);
        jTextField14.setText(null);
        jTextField16.setText(null);
        jTextField18.setText(null);
        jTextField20.setText(null);
        jTextField17.setText(null);
    }//GEN-LAST:event_jButton4ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JTextField jTextField1;
    private JTextField jTextField10;
    private JTextField jTextField11;
    private JTextField jTextField12;
    private JTextField jTextField13;
    private JTextField jTextField14;
    private JTextField jTextField15;
    private JTextField jTextField16;
    /**
     * The card number input. Only the handlers read it, and only Limpar clears it.
     */
    private JTextField jTextField17;
    private JTextField jTextField18;
    private JTextField jTextField19;
    private JTextField jTextField2;
    private JTextField jTextField20;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JTextField jTextField7;
    private JTextField jTextField9;
    /**
     * Created in initComponents and started in the constructor; each tick calls timer1OnTime.
     */
    private Timer timer1;
    // End of variables declaration//GEN-END:variables

}
