/*
 * Combo box for choosing a reference ellipsoid. The three static arrays are parallel and in the
 * same order as the box, so one index selects the name, semi-major axis and flattening together.
 * One dandb is built from the first entry, and select updates that same object with setaf, so any
 * holder of getDandB's result sees the new ellipsoid.
 */
import java.awt.Container;

import javax.swing.JComboBox;

public class selgeoid {
	/**
	 * Semi-major axes in metres; this array must keep the same length and order as flattenings and
	 * N.
	 */
	private static final double[] semiMajorAxes = {
		6378137.0,   6378206.4,   6377563.396, 
		6377340.189, 6378160.0,   6377397.155, 
		6378249.145, 6377276.345, 6377304.063,
		6378166.0,   6378150.0,   6378270.0,   
		6378388.0,   6378245.0,   6378145.0,
		6378160.0,   6378136.0,   6378135.0};
	private static final double[] flattenings = {
		1 / 298.257222101, 1 / 294.978698214,
		1 / 299.324964600, 1 / 299.324964600,
		1 / 298.250000000, 1 / 299.152812800,
		1 / 293.466000000, 1 / 300.801700000,
		1 / 300.801700000, 1 / 298.300000000,
		1 / 298.300000000, 1 / 297.000000000,
		1 / 297.000000000, 1 / 298.300000000,
		1 / 298.250000000, 1 / 298.250000000,
		0.0033528131778969143, 0.003352779454167505};
	private static final String[] N = {
		"GRS80 / WGS84 (NAD83)", "Clark 1866 (NAD27)", "Airy 1858",
		"Airy Modified", "Australian National", "Bessel 1841",
		"Clark 1880", "Everest 1830", "Everest Modified",
		"Fisher 1960", "Fisher 1968", "Hough 1956",
		"International (Hayford)", "Krassovsky 1938", "NWL-9D  (WGS 66)",
		"South American 1969", "Soviet Geod. System 1985", "WGS 72" };
	private static selgeoid gsel;
	private int n;
	private int Gx = 425;
	private int Gy = 480;
	private int Gw = 180;
	private int Gh =  35;
	private double semiMajorAxis;
	private double flattening;
	private JComboBox<String> gcm;
	private movmap movingMap;
	private dandb dandB;
	selgeoid(movmap MM, Container Cont) {
		movingMap = MM;
		gsel = this;
		n = 0;
		semiMajorAxis = semiMajorAxes[n];
		flattening = flattenings[n];
		dandB = new dandb(semiMajorAxis, flattening);
		gcm = new JComboBox<String>();
		Cont.add(gcm);
		gcm.setBounds(Gx, Gy, Gw, Gh);
		for (int i = 0; i < N.length; i++) {gcm.addItem(N[i]);}
		gcm.setSelectedIndex(n);
		// The listener is added after the initial selection, so the constructor does not call
		// select. select reads the box's current index, whatever event triggered it.
		gcm.addItemListener(new glistener(glistener.E, this));
	}
	void select() {
		n = gcm.getSelectedIndex();
		semiMajorAxis = semiMajorAxes[n];
		flattening = flattenings[n];
		dandB.setaf(semiMajorAxis, flattening);
	}
	dandb getDandB() {return dandB;}
}
