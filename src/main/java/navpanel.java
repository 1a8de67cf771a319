/*
 * Draws a column of navigation readouts: the current waypoint's name, six waypoint values, a gap,
 * then seven aircraft values. atualizar reads the current waypoint and the aircraft, formats each
 * number into VALS with its suffix in SIGN, and then repaints. paint only draws those strings. The
 * formatters share two fields: sign, which each formatter sets and the caller copies at once, and
 * fn, a position counter, so the call order in atualizar decides each value's format.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

class navpanel extends JPanel implements navconst {
	private static final long serialVersionUID = 10L;
	private static navpanel navPanel;
	private loader loader;
	private aircraft aircraft;
	private Font font;
	private FontMetrics fontMetrics;
	private movmap movingMap;
	private Color foreground;
	private boolean podePaint = false;
	private boolean trace = false;
	private boolean FTT = true;
	private int fontHeight = 17;
	private int ne;
	private int VY = 5;
	private int vy;
	private int fn;
	private String headings
			= " Latitude  Longitude   Height   Speed  Heading  Req Hdg     ROT    WP Hgt   WP Dist  WP Name";
	private String[] VALS = new String[13];
	private String[] SIGN = new String[13];
	private String wpname = "";
	private String sign = "";
	navpanel(movmap MM, Color FG, aircraft A, boolean T) {
		movingMap = MM;
		foreground = FG;
		aircraft = A;
		navPanel = this;
		trace = T;
		font = new Font("Serif", Font.BOLD, 12);
		fontMetrics = getFontMetrics(font);
		// Right edge for every value: the width of the widest latitude/longitude text plus a sign,
		// plus a 15-pixel margin. paint ends each value here and lets its sign hang to the right.
		ne = fontMetrics.stringWidth("000:00.00")
			+ fontMetrics.stringWidth("+") + 15;
		FTT = true;
	}
	void setLoader(loader L) {loader = L;}
	public void paint(Graphics G) {
		// Nothing is drawn until the loader reports its defaults loaded, and after that the flag
		// stays set. setLoader must have been called before the first paint.
		if (! podePaint) {
			if (! loader.DefaultsLoaded()) return;
			podePaint = true;
		}
		G.setColor(movingMap.getPanelColour());
		G.fillRect(0, 0, 137, 300);
		vy = VY + fontHeight + fontHeight;
		G.setFont(font);
		G.setColor(foreground);
		G.drawString(wpname, 15, vy);
		vy += fontHeight;
		for (int i = 0; i < 13; i++) {
			// Extra 30-pixel gap separates the waypoint rows 0 to 5 from the aircraft rows 6 to
			// 12.
			if (i == 6) {vy += fontHeight + 13;}
			String S = VALS[i];
			G.drawString(S + SIGN[i], ne - fontMetrics.stringWidth(S), vy);
			vy += fontHeight;
		}
	}
	void atualizar() {
		waypnt WP = waypnt.getCurrent();
		wpname = WP.getName();
		// fn must restart at 0 here because convert advances it once per call and convHgt does
		// not. This gives fn 0, 1, 5 and 6 the latitude/longitude format, 2 distance, 7 speed, and
		// 3, 4, 8, 9 and 10 the bearing format, with 10 taking the signed rate branch.
		fn = 0;
		VALS[ 0] = convert(WP.getLat(), true); SIGN[ 0] = sign;
		VALS[ 1] = convert(WP.getLng(), true); SIGN[ 1] = sign;
		VALS[ 2] = convHgt(WP.getHgt());       SIGN[ 2] = sign;
		VALS[ 3] = convert(WP.getDst(), false);SIGN[ 3] = sign;
		VALS[ 4] = convert(WP.getrBrg(), false);SIGN[ 4] = sign;
		VALS[ 5] = convert(WP.getOutRad(), false);
												SIGN[ 5] = sign;
		VALS[ 6] = convert(aircraft.getLat(), true); SIGN[ 6] = sign;
		VALS[ 7] = convert(aircraft.getLng(), true); SIGN[ 7] = sign;
		VALS[ 8] = convHgt(aircraft.getHgt());       SIGN[ 8] = sign;
		VALS[ 9] = convert(aircraft.getSpd(), false);SIGN[ 9] = sign;
		VALS[10] = convert(aircraft.getHdg(), false);SIGN[10] = sign;
		VALS[11] = convert(aircraft.getRqH(), false);SIGN[11] = sign;
		VALS[12] = convert(aircraft.getROT(), false);SIGN[12] = sign;
		repaint();
		if (! trace) {return;}
		if (FTT) {System.out.println(headings); FTT = false;}
		String[] s = new String[13];
		for (int i = 0; i < 13; i++) {
			s[i] = VALS[i] + SIGN[i] + "  ";
		}
		System.out.printf("%9s",  s[6]);
		System.out.printf("%11s", s[7]);
		System.out.printf("%9s",  s[8]);
		System.out.printf("%8s",  s[9]);
		System.out.printf("%9s",  s[10]);
		System.out.printf("%9s",  s[11]);
		System.out.printf("%9s",  s[12]);
		System.out.printf("%9s",  s[2]);
		System.out.printf("%10s", s[3]);
		System.out.printf("%-20s %n", wpname);
	}
	/**
	 * The format is chosen by fn first: fn 2 and 7 override Geog, so distance and speed get their
	 * own formats whatever flag is passed.
	 */
	private String convert(double V, boolean Geog) {
		String res = "";
		if (fn == 2) {
			res = getDist(V);
		} else if (fn == 7) {
			res = getSpeed(V);
		} else if (Geog) {
			res = getLatLng(V, fn);
		} else {
			res = getBrg(V, fn);
		}
		fn++;
		return res;
	}
	/**
	 * Height is the only value rounded, by %5.1f; every other value is truncated with floor.
	 */
	private String convHgt(double V) {
		if (V < 0) {
			sign = "-"; V = - V;
		} else {
			sign = "+";
		}
		return String.format("%5.1f", V);
	}
	private String getSpeed(double V) {
		sign = ""; V *= KphRps;
		int I = (int) Math.floor(V);
		return "" + I;
	}
	private String getDist(double V) {
		sign = "";
		if (wpenc.getCurrent().getToFlag()) {
			sign = "-";
		} else {
			sign = "+";
		}
		V *= KPR;
		int I = (int) Math.floor(V);
		double D = 10.0 * (V - I);
		int J = (int) Math.floor(D);
		return "" + I + "." + J;
	}
	private String getLatLng(double V, int tp) {
		boolean Dir = true;
		if (V < 0) {Dir = false; V = - V;}
		// Example after scaling: 10.125 gives 10 degrees, then 60 × 0.125 = 7.5 gives 7, padded to
		// :07, then 100 × 0.5 = 50 gives .50, so the result is 10:07.50.
		V *= DPR;
		int I = (int) Math.floor(V);
		// fn 0 and 5 are latitudes and get N or S; the other positions get E or W.
		if (tp == 0 || tp == 5) {
			if (Dir) {sign = "N";} else {sign = "S";}
		} else {
			if (Dir) {sign = "E";} else {sign = "W";}
		}
		double D = 60.0 * (V - I);
		int J = (int) Math.floor(D);
		String mins = ":" + J;
		if (J < 10) {mins = ":0" + J;}
		D = 100.0 * (D - J);
		int M = (int) Math.floor(D);
		String secs = "." + M;
		if (M < 10) {secs = ".0" + M;}
		return "" + I + mins + secs;
	}
	private String getBrg(double V, int tp) {
		// fn 10 is the rate of turn: it is multiplied by 60 and given an explicit + or -. Every
		// other bearing is brought into 0..2π by adding 2π when negative and has no suffix. Either
		// way the scaled value is truncated to one decimal, e.g. 123.47 gives 123.4.
		if (tp == 10) {
			V *= 60.0;
			if (V < 0) {sign = "-"; V = - V;} else {sign = "+";}
		} else {
			sign = "";
			if (V < 0) {V += 2 * Math.PI;}
		}
		V *= DPR;
		int I= (int) Math.floor(V);
		double D = 10.0 * (V - I);
		int J= (int) Math.floor(D);
		return "" + I + "." + J;
	}
}
