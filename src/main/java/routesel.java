/*
 * Combo box listing route names. The loader sizes the list with clearRoutes and adds names with
 * addRoute, no more than that size. It then calls installRoutes, which refills the box later on
 * the Swing event thread and selects the first route. Choosing a route makes the loader load it
 * and greys the button panel.
 */
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

public class routesel {
	private static routesel rs;
	private loader loader;
	private JComboBox<String> routes;
	private movmap movingMap;
	private butpanel buttonPanel;
	private boolean RoutesInstalled = false;
	private String[] RouteNames;
	private int rn = 0;
	private int Rx =  15;
	private int Ry =  15;
	private int Rw = 275;
	private int Rh =  35;
	routesel(movmap MM, Container Cont, butpanel BP) {
		movingMap = MM;
		buttonPanel = BP;
		rs = this;
		routes = new JComboBox<String>();
		Cont.add(routes);
		routes.setBounds(Rx, Ry, Rw, Rh);
		routes.addItemListener(new rslisten(rslisten.ROUTE, this));
	}
	void setLoader(loader L) {loader = L;}
	void clearRoutes(int nRs) {
		RouteNames = new String[nRs];
		rn = 0;
	}
	void addRoute(String ITEM) {RouteNames[rn++] = ITEM;}
	void installRoutes() {
		// The flag is cleared here and set only after install finishes. The item events fired
		// while the box is refilled still reach routeSelect, but they load nothing.
		RoutesInstalled = false;
		try {SwingUtilities.invokeLater(new Runnable() {
			public void run() {install();}
		});
		} catch (Exception e) {}
	}
	private void install() {
		routes.removeAllItems();
		for (int i = 0; i < rn; i++) routes.addItem(RouteNames[i]);
		routes.setSelectedIndex(0);
		RoutesInstalled = true;
	}
	void routeSelect() {
		if (loader.DefaultsLoaded() && RoutesInstalled) {
			loader.loadRoute(routes.getSelectedIndex());
			buttonPanel.setGrey();}
	}
	void selectRouteName(int I) {routes.setSelectedIndex(I);}
	int getTotalRoutes() {return routes.getItemCount();}
	String getRouteName(int I) {
		return routes.getItemAt(I).toLowerCase();}
}
