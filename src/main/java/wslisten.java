/*
 * Forwards item-state changes to selwp.waypointSelect when the listener's id is WAYPOINT; other
 * ids do nothing.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class wslisten implements ItemListener {
	static final int WAYPOINT = 0;
	int id;
	selwp ws;
	public wslisten(int id, selwp ws) {
		this.id = id;
		this.ws = ws;
	}
	@Override
	public void itemStateChanged(ItemEvent event) {
		switch (id) {
			case WAYPOINT:
				ws.waypointSelect();
		}
	}
}
