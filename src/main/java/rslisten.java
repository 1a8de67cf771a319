/*
 * Sends each item event from the route box to routeSelect when built with the ROUTE id; other ids
 * are ignored.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class rslisten implements ItemListener {
	static final int ROUTE =  0;
	int id;
	routesel rs;
	public rslisten(int ID, routesel RS) {id = ID; rs = RS;}
	public void itemStateChanged (ItemEvent e) {
		switch (id) {
			case ROUTE: {rs.routeSelect(); break;}
			default: {break;}
		}
	}
}
