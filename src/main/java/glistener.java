/*
 * Calls select on its selgeoid for every item state change when built with id E; other ids do
 * nothing.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class glistener implements ItemListener {
	final static int E = 0;
	int id;
	selgeoid gsel;

	public glistener(int id, selgeoid gsel) {
		this.id = id;
		this.gsel = gsel;
	}

	public void itemStateChanged(ItemEvent ie) {
		switch (id) {
		case E:
			gsel.select();
			break;
		}
	}
}
