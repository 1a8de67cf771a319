/**
 * Represents a navigation point with position, height, name and per-leg values that callers set,
 * such as radials, path width and flags. Each constructed point is kept in a static table of at
 * most 500 entries, and callers link points through prev and next. DandB measures the distance and
 * bearings from the aircraft to the point and caches them for wpenc to read. Static current marks
 * the active point. killAll clears the table, while purge only resets the count, so later
 * constructions overwrite slots from zero.
 */
class waypnt implements navconst {

	private static int MAX_WAYPOINTS = 500;
	private static int waypointCount = 0;
	private static waypnt waypoints[] = new waypnt[MAX_WAYPOINTS];
	private static waypnt current;

	private waypnt prev = null;
	private waypnt next = null;
	private aircraft aircraft;
	private dandb dandB;

	private String Name = "";

	private double Lng, Lat;
	private double Dst = 0.0;
	private double DST;
	private double pathWidth;
	private double Brg, rBrg, tBrg;
	private double InRad;
	private double OutRad;
	private double RunHdg = 0.0;
	private double DL;
	private double Range = 0.02356194490125;
	private int Hgt = 0;
	private boolean Dest = false;
	private boolean Frst = false;

	waypnt(double lat, double lng, int hgt, String name,
					aircraft aircraft, dandb dandB) {
		// When the table is full, nothing is stored, not even aircraft and dandB, and the object is
		// not counted.
		if (waypointCount < MAX_WAYPOINTS) {
			this.aircraft = aircraft;
			this.dandB = dandB;
			Name = name;
			Lat = lat;
			Lng = lng;
			Hgt = hgt;
			waypoints[waypointCount++] = this;
		}
	}

	boolean DandB() {
		// A nonzero return from vincenty leaves the cached distance and bearings untouched and
		// reports false.
		if (dandB.vincenty(aircraft.getLat(), aircraft.getLng(), Lat, Lng) == 0) {
			double dist;
			// A zero distance keeps the previous Dst and bearings, so the arrival test below then
			// uses the last nonzero value.
			if ((dist = dandB.getDist()) > 0.0) {
				// Dst holds dist divided by MPR, and the arrival test compares that scaled value
				// with 1.0.
				Dst = dist / MPR;
				rBrg = dandB.getForwardAzimuth();
				tBrg = dandB.getBackAzimuth();
			}
			if (Dst < 1.0) {
				return true;
			}
		}
		return false;
	}

// **Setters**

	void setNext(waypnt next) {
		this.next = next;
	}

	void setPrev(waypnt prev) {
		this.prev = prev;
	}

	void setDL(double dl) {
		DL = dl;
	}

	void setPWD(double width) {
		pathWidth = width;
	}

	void setInRad(double inRad) {
		InRad = inRad;
	}

	void setOutRad(double outRad) {
		OutRad = outRad;
	}

	void setDest(boolean dest) {
		Dest = dest;
	}

	void setFrst(boolean frst) {
		Frst = frst;
	}

	void setDST(double dst) {
		DST = dst;
	}

	static void setCurrent(waypnt current) {
		waypnt.current = current;
	}

// **Getters**

	waypnt getNext() {
		return next;
	}

	waypnt getPrev() {
		return prev;
	}

	double getDL() {
		return DL;
	}

	double getPWD() {
		return pathWidth;
	}

	double getInRad() {
		return InRad;
	}

	double getOutRad() {
		return OutRad;
	}

	boolean getDest() {
		return Dest;
	}

	boolean getFrst() {
		return Frst;
	}

	double getDST() {
		return DST;
	}

	static waypnt getCurrent() {
		return current;
	}

	String getName() {
		return Name;
	}

	double getLat() {
		return Lat;
	}

	double getLng() {
		return Lng;
	}

	double getDst() {
		return Dst;
	}

	void resetDst() {
		Dst = 0.0;
	}

	double getrBrg() {
		return rBrg;
	}

	double gettBrg() {
		return tBrg;
	}

	int getHgt() {
		return Hgt;
	}

	double getRunHdg() {
		return RunHdg;
	}

	double getRange() {
		return Range;
	}

	static int getTotal() {
		return waypointCount;
	}

	static waypnt getRef(int i) {
		// i is not checked against getTotal(), so slots past the count may hold points from before
		// a purge, or null.
		return waypoints[i];
	}

	static void killAll() {
		for (int i = 0; i < MAX_WAYPOINTS; ++i) {
			waypoints[i] = null;
		}
		current = null;
		waypointCount = 0;
	}

	static void purge() {
		// References stay in the table, and new points overwrite them from slot 0.
		waypointCount = 0;
	}
}
