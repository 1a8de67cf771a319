/*
 * Sends action events from the route name field and the Search button to findRoute, so pressing
 * Enter and clicking run the same search.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class frlisten implements ActionListener {
	final static int FINDROUTE = 1;
	final static int FINDBUT = 2;
	int id;
	findroute ap;

	public frlisten(int id, findroute ap) {
		this.id = id;
		this.ap = ap;
	}

	public void actionPerformed(ActionEvent e) {
		switch (id) {
		case FINDROUTE:
			ap.findRoute();
			break;
		case FINDBUT:
			ap.findRoute();
			break;
		}
	}
}
