// Stand-in for the NetBeans timer-bean example library (org.netbeans.examples.lib.timerbean),
// which no registry serves: once started, it calls onTime on each listener once a second, on
// the Swing event thread.
package org.netbeans.examples.lib.timerbean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class Timer {

    private final List<TimerListener> ouvintes = new ArrayList<TimerListener>();
    private final javax.swing.Timer relogio = new javax.swing.Timer(1000, new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            for (TimerListener ouvinte : ouvintes) {
                ouvinte.onTime(evt);
            }
        }
    });

    public void addTimerListener(TimerListener ouvinte) {
        ouvintes.add(ouvinte);
    }

    public void start() {
        relogio.start();
    }
}
