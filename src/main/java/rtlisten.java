/*
 * Calls msgpanel.pressRtryBut on each action when built with id RTRYBUT; any other id makes the
 * listener do nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class rtlisten implements ActionListener {
	static final int RTRYBUT =  3;
	int id;
	msgpanel msgPanel;
	public rtlisten(int ID, msgpanel MSG) {id = ID; msgPanel = MSG;}
	public void actionPerformed(ActionEvent e) {
		switch (id) {
			case RTRYBUT: {msgPanel.pressRtryBut(); break;}
			default: {break;}
		}
	}
}
