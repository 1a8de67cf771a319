/**
 * Holds one route's waypoints in order, links them into a chain with precomputed leg geometry, and
 * moves the aircraft along them through wpenc encounters. AddWayPnt fills the array, then init
 * must run once. advance is called while flying, and reset, setNext, setPrev and setThis jump the
 * aircraft to a waypoint. The newest route is kept statically for getCurrent.
 */
class route implements navconst {
	private static route CR;
	private aircraft aircraft;
	private butpanel buttonPanel;
	private waypnt[] WR;
	private wpenc we;
	private boolean trace = false;
	private int NWR;
	private int nwr;
	private int CWN;
	private int cwn;
	private waypnt prev;
	private waypnt current;
	route(int nWP, aircraft A, butpanel BP, boolean T) {
		CR = this;
		aircraft = A;
		buttonPanel = BP;
		trace = T;
		NWR = nWP;
		WR = new waypnt[NWR];
		nwr = 0;
	}
	/**
	 * Waypoints beyond the capacity given to the constructor are dropped.
	 */
	void AddWayPnt(waypnt WP) { if (nwr < NWR) WR[nwr++] = WP; }
	void init() {
		if (nwr < 3) return;
		CWN = nwr - 1;
		double safe = aircraft.getTCR();
		// The loop runs backwards from the last waypoint. Each leg reads the outbound radial of
		// its end waypoint, which was set by the iteration before or by the last-waypoint case.
		for (cwn = CWN; cwn > 0; cwn--) {
			current = WR[cwn];
			prev = WR[cwn - 1];
			prev.setNext(current);
			current.setPrev(prev);
			aircraft.reset(prev);
			boolean L = false;
			if (cwn == CWN) {L = true;}
			current.setDest(L);
			we = new wpenc(current, aircraft, false, trace);
			double aim = current.gettBrg();
			double dst = current.getDst();
			if (L) {
				current.setNext(current);
				current.setDST(4 * safe);
				current.setOutRad(current.getRunHdg());
			}
			current.setInRad(aim);
			current.setPWD(dst);
			prev.setDST(dst);
			double or = current.getrBrg();
			if (dst < current.getRange()) {
				or += we.getStrOff(aim);
			}
			prev.setOutRad(or);
			double angle = aircraft.BipAng(aim - current.getOutRad() + Math.PI);
			// Offset is safe × (1 − cos angle), negated when angle is negative; e.g. a quarter
			// turn gives safe and a straight leg gives 0.
			double DL = safe * (1 - Math.cos(angle));
			if (angle < 0) DL = -DL;
			current.setDL(DL);
			if (cwn == 1) {
				prev.setPrev(prev);
				prev.setInRad(aircraft.getHdg());
			}
			current.setFrst(false);
		}
		WR[0].setFrst(true);
	}
	boolean advance() {
		// Keeps the current encounter while it is en route, then starts the next waypoint's. Past
		// the last waypoint it stops the button panel and returns false.
		if (we.enRoute()) {
			return true;
		} else if (cwn < CWN) {
			we = new wpenc(WR[++cwn], aircraft, false, trace);
			return true;
		} else {
			buttonPanel.stop();
			return false;
		}
	}
	void reset() {
		cwn = 0;
		setAircraftAt(0);
	}
	void setNext() {
		if (cwn < CWN) setAircraftAt(++cwn);
	}
	void setPrev() {
		if (cwn > 0) setAircraftAt(--cwn);
	}
	void setThis(int I) {
		setAircraftAt(cwn = I);
	}
	private void setAircraftAt(int I) {
		current = WR[I];
		aircraft.reset(current);
		if (I > 0) {aircraft.setHdg(current.getOutRad());}
		we = new wpenc(current, aircraft, true, trace);
	}
	static route getCurrent() {return CR;}
}
