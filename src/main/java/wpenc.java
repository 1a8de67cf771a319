/**
 * Flies the aircraft to one waypoint per instance. The constructor captures the waypoint's
 * radials, widths, neighbour heights and the aircraft's turn radius, and enRoute is then called
 * repeatedly. Each call advances the aircraft on a required heading and speed, refreshes the
 * distance, and commands a height. The heading comes from radio steering inside the waypoint's
 * range and from neighbour bearings outside it. Height follows an S-curve between the previous,
 * current and next heights.
 */
class wpenc implements navconst {

	private static wpenc current;

	private int heightStep = 100;
	
	private aircraft aircraft;
	private waypnt waypoint;
	private waypnt prev;
	private waypnt next;

	private double InRad, OutRad;
	private double rBrg, tBrg;
	private double ReqHdg;
	private double pDst;
	private double Dst;
	private double tcr;
	private double tcd;
	private double TCR;
	private double RunDst;
	private double ThDst;
	private double DL;
	private double CM;
	private double RS = 2.1816615649305556e-06;
	private double hDpw;
	private double hDnw;
	private double HDp;
	private double HDn;
	private double hp;
	private double hc;
	private double hn;
	private double CmdHgt;

	private boolean approach;
	private boolean To;
	private boolean Landing;
	private boolean trace = false;
	private boolean FTT = true;

	wpenc(waypnt waypoint, aircraft aircraft, boolean climb, boolean trace) {
		current = this;
		this.aircraft = aircraft;
		this.trace = trace;
		FTT = true;
		this.waypoint = waypoint;
		waypnt.setCurrent(this.waypoint);
		InRad = this.waypoint.getInRad();
		OutRad = this.waypoint.getOutRad();
		tcr = aircraft.getTCR();
		// tcd is twice the turn radius, ThDst four times, and TCR its square; tcr 0.5 gives 1, 2
		// and 0.25.
		tcd = tcr + tcr;
		ThDst = tcd + tcd;
		TCR = (tcr * tcr);
		this.waypoint.DandB();
		Dst = this.waypoint.getDst();
		RunDst = this.waypoint.getDST() / 2.0;
		CM = aircraft.getCM();
		// pDst starts above Dst so the first heading update sees the distance falling and keeps To
		// true.
		pDst = Dst + 0.1;
		approach = true;
		To = true;
		DL = this.waypoint.getDL();
		Landing = false;
		hDpw = Math.abs(this.waypoint.getPWD()/2.0);
		hDnw = Math.abs(this.waypoint.getDST()/2.0);
		// prev is read unconditionally, so every waypoint handed in must have a predecessor. next
		// is set only for a non-destination waypoint; a destination keeps its own height beyond.
		prev = this.waypoint.getPrev();
		hp = prev.getHgt();
		hc = this.waypoint.getHgt();
		hn = hc;
		// HDp is half the height change from prev; hp 1000 and hc 2000 give 500.
		HDp = (hc - hp)/2.0;
		CmdHgt = hc;
		if (!this.waypoint.getDest()) {
			next = this.waypoint.getNext();
			hn = next.getHgt();
			HDn = (hc - hn)/2.0;
		}
		// A first waypoint starts at its own height and commands one step above; with climb the
		// aircraft starts already a step above.
		if (this.waypoint.getFrst()) {
			aircraft.setHgt(hc);
			aircraft.setCmdHgt(hc + heightStep);
		} else if (climb) {
			aircraft.setHgt(hc + heightStep);
			aircraft.setCmdHgt(hc + heightStep);
		}
	}

	boolean enRoute() {
		// Runs while approaching or, after passing, until Dst reaches RunDst, which is half of
		// DST. pDst is saved before the refresh so To compares successive distances.
		if (approach || Dst < RunDst) {
			aircraft.advance(getReqHdg(), getReqSpd());
			pDst = Dst;
			waypoint.DandB();
			Dst = waypoint.getDst();
			// Evaluated after the distance refresh and after getReqSpd, which may have latched
			// Landing in this same call.
			aircraft.setCmdHgt((int)(getCmdHgt()));
		} else {
			return false;
		}
		return true;
	}

	private double getCmdHgt() {
		double x, A, M, shape;
		double hc = this.hc;
		if (Landing) {
			if (RunDst == 0.0) {
				return CmdHgt;
			}
			A = RunDst;
			// In landing, M is 1 at Dst 0 and -1 at Dst equal to RunDst, and x is 50 by integer
			// division. CmdHgt thus runs from about hc plus 100 at the point down to about hc.
			M = 1.0 - (2.0*Dst/RunDst);
			x = heightStep/2;
		} else {
			if (To) {
				if (hDpw == 0.0) {
					return CmdHgt;
				}
				A = hDpw;
				// M falls from 1 at the point to -1 at twice hDpw. When climbing, the base is hp
				// and CmdHgt rises from hp to hc. When descending, the base is hc and shape is
				// flipped below, so both cases give hp far away and hc at the point.
				M = 1.0 - (Dst/A);
				x = HDp;
				if (x >= 0.0) {
					hc = hp;
				}
			} else {
				if (hDnw == 0.0) {
					return CmdHgt;
				}
				A = hDnw;
				// This mirrors the inbound case toward hn. For a destination HDn stays 0, so
				// CmdHgt stays at hc plus the step.
				M = (Dst/A) - 1.0;
				x = HDn;
				if (x >= 0.0) {
					hc = hn;
				}
			}
		}
		// scaled sigmoid profile in the range of about -1 .. 1
		shape = (2.0 / (1.0 + Math.exp(-4.5*M))) - 1.0;
		// At M equal to 1 the raw sigmoid gives about 0.978, and this factor stretches it to about
		// 1.0.
		shape *= 1.022554;
		if (!Landing && ((To && (x < 0.0)) || (!To && (x >= 0.0)))) {
			shape = -shape;
		}
		CmdHgt = Math.abs(x)*(1.0+shape) + hc;
		if (!Landing) CmdHgt += heightStep;
		return CmdHgt;
	}

	private double getReqHdg() {
		tBrg = waypoint.gettBrg();
		rBrg = waypoint.getrBrg();

// To flag is set while the distance is decreasing
		if (Dst < pDst) To = true;
		else To = false;
		// Nothing here sets approach back to true, so it ends once per instance.
		if (approach && !To && Dst < tcr) {	// moving away within the turn radius ends the approach
			approach = false;
		}
		if (Dst < waypoint.getRange()) {
			ReqHdg = getRadioHeading();
		} else {
			ReqHdg = getGPSheading();
		}
		return ReqHdg = aircraft.RatAng(ReqHdg);
	}

	private double getReqSpd() {
		double x = Dst;
		// After the destination is passed, speed falls as distance grows and reaches the RS floor
		// at Dst equal to ThDst divided by 1.75. Before that, speed is scaled up, doubling at Dst
		// equal to ThDst.
		if (waypoint.getDest() && !approach) {
			x = -1.75 * x;
			Landing = true;
		}
		if ((x = aircraft.getSPEED() * (1.0 + (x/ThDst))) < RS) {
			x = RS;
		}
		return x;
	}

	double getStrOff(double bearing) {
		double CA, A, S, offset=0.0, discriminant;
		boolean negative = false;
		// A is the angle between the reversed bearing and OutRad, folded to non-negative, and its
		// sign is restored on the result.
		A = aircraft.BipAng((bearing - OutRad) + Math.PI);
		if (A < 0.0) {
			A = -A;
			negative = true;
		}
		CA = tcr * Math.cos(A);
		S = Dst - tcr * Math.sin(A);
		discriminant = CA*CA + S*S - TCR;
// we will not move from current course if no solution.
		if (discriminant > 0.0 && S != 0.0) {
			offset = Math.atan2(CA, S) -
								Math.atan2(tcr, Math.sqrt(discriminant));
			if (negative) offset = -offset;
		}
		return offset;
	}

// heading offset from the cross-track distance to the inbound radial
	private double getWndOff(double bearing) {
		double O, X, XtD, APD = 0.0;
		XtD = Dst * Math.sin(aircraft.BipAng(bearing - InRad)) + DL;
		O = 0.0;
		// Off-track corrections apply only beyond DL. The clamp limits O to atan(10), about 1.47
		// rad, and a zero APD yields 0.
		if (Math.abs(XtD) > Math.abs(DL)) {
// desired offset angle O is calculated from the APD
			if ((APD = aircraft.getAPD()) != 0.0) {
				X = XtD / APD;
				if (X > 10.0) {
					X = 10.0;
				} else if (X < -10.0) {
					X = -10.0;
				}
				O = Math.atan(X);
			}
		}
		return O;
	}

	private double getRadioHeading() {
		double XtD, O, APD;
		O = 0.0;
		if (approach) {
			if (Dst > CM) {
				O = getWndOff(tBrg);
			}
			// A zero wind offset hands over to getStrOff. If both are zero, ReqHdg keeps its
			// previous value.
			if (O == 0.0) {
				O = getStrOff(tBrg);
			}
			if (O != 0.0) {
				ReqHdg = rBrg + O;
			}
		} else {
			// Outbound, the heading is OutRad corrected by the clamped cross-track ratio. With
			// zero APD the previous ReqHdg stands.
			XtD = Dst * Math.sin(aircraft.BipAng(OutRad - tBrg));
			if ((APD = aircraft.getAPD()) != 0.0) {
				O = XtD / APD;
				if (O > 10.0) {
					O = 10.0;
				} else if (O < -10.0) {
					O = -10.0;
				}
				ReqHdg = OutRad + Math.atan(O);
			}
		}
		return ReqHdg;
	}

	private double getGPSheading() {
		// A destination has no next, so it is steered for from prev both ways.
		if (To || waypoint.getDest()) {
			prev.DandB();
			// The refreshed bearing to prev is mirrored through rBrg. For rBrg 1.0 and prev
			// directly behind at 1.0 plus π, the result is 1 minus 2π, the same direction as 1.0.
			ReqHdg = 2.0*rBrg - prev.getrBrg() - Math.PI;
		} else {
			next.DandB();
			ReqHdg = 2.0*next.getrBrg() - rBrg - Math.PI;
		}
		return ReqHdg;
	}

	boolean getToFlag() {
		return To;
	}

	static wpenc getCurrent() {
		return current;
	}
}
