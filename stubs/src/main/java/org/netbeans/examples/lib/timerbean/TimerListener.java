// Stand-in for the NetBeans timer-bean example library (org.netbeans.examples.lib.timerbean),
// which no registry serves: only the member that Exclusao_Paciente calls.
package org.netbeans.examples.lib.timerbean;

import java.awt.event.ActionEvent;

public interface TimerListener {

    void onTime(ActionEvent evt);
}
