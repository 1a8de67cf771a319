/*
 * Passes each item event from a rate button to selectRate with that button's index 0, 1 or 2;
 * other ids are ignored.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ratebut implements ItemListener {
	int id;
	refreshrate sr;
	public ratebut(int ID, refreshrate SR) {id = ID; sr = SR;}
	public void itemStateChanged (ItemEvent e) {
		switch (id) {
			case 0: {sr.selectRate(0); break;}
			case 1: {sr.selectRate(1); break;}
			case 2: {sr.selectRate(2); break;}
			default: {break;}
		}
	}
}
