/*
 * Combo box of waypoint names for jumping the current route to a chosen waypoint. The loader fills
 * it with clearWaypoints, addWaypoint and installWaypoints, and install runs later on the Swing
 * event thread. A choice pauses the flight, shows a pause message, moves the aircraft with
 * route.setThis and refreshes the map and nav panel. For this, setAirmap, setNavpanel and
 * setLoader must all be called first.
 */
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

public class selwp {
	private static selwp ws;
	private butpanel buttonPanel;
	private airmap airMap;
	private navpanel navPanel;
	private loader loader;
	private JComboBox<String> waypoints;
	private movmap movingMap;
	private msgpanel msgPanel;
	private boolean WaypointsInstalled = false;
	private String[] WaypointNames;
	private int wn = 0;
	private int Wx = 305;
	private int Wy = 380;
	private int Ww = 300;
	private int Wh =  35;
	selwp(movmap MM, Container Cont, msgpanel MSG, butpanel BP) {
		movingMap = MM;
		msgPanel = MSG;
		buttonPanel = BP;
		ws = this;
		waypoints = new JComboBox<String>();
		Cont.add(waypoints);
		waypoints.setBounds(Wx, Wy, Ww, Wh);
		waypoints.addItemListener(new wslisten(wslisten.WAYPOINT, this));
	}
	void setAirmap(airmap AM) {airMap = AM;}
	void setNavpanel(navpanel NP) {navPanel = NP;}
	void setLoader(loader L) {loader = L;}
	void clearWaypoints(int nWs) {
		WaypointNames = new String[nWs];
		wn = 0;
	}
	void addWaypoint(String ITEM) {WaypointNames[wn++] = ITEM;}
	void installWaypoints() {
		WaypointsInstalled = false;
		try {SwingUtilities.invokeLater(new Runnable() {
			public void run() {install();}
		});
		} catch (Exception e) {}
	}
	private void install() {
		waypoints.removeAllItems();
		for (int i = 0; i < wn; i++) waypoints.addItem(WaypointNames[i]);
		waypoints.setSelectedIndex(0);
		WaypointsInstalled = true;
	}
	void waypointSelect() {
		if (loader.DefaultsLoaded() && WaypointsInstalled) {
			buttonPanel.pause();
			buttonPanel.Relabel(false);
			msgPanel.showMsg("Flight paused.", true, false);
			// The box index goes straight to setThis, so names must be added in the route's
			// waypoint order.
			route.getCurrent().setThis(waypoints.getSelectedIndex());
			airMap.atualizar();
			navPanel.atualizar();}
	}
}
