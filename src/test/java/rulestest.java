/*
 * JUnit makes a fresh instance for each test, so the constructor rebuilds the aircraft, the GRS80
 * ellipsoid and the route, then resets the route so that Stansted is current. Fields are set and
 * read through harness's reflection helpers, so each rule is driven directly, with no event thread
 * or timer.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.lang.reflect.Method;

import org.junit.Test;

/**
 * The rules under the jobs, on a three-waypoint route built as loader builds one, and the
 * command line, all without a movmap.
 */
public class rulestest extends harness {
	private final aircraft ac = new aircraft(false);
	/**
	 * Semi-major axis in metres and inverse flattening.
	 */
	private final dandb grs80 = new dandb(6378137.0, 1 / 298.257222101);
	private final route r = new route(3, ac, null, false);

	public rulestest() {
		// Positions are in arc-seconds, with north and east positive: 186780 is 51°53'N, and
		// Cambridge's -480 is 0°08'W. The third argument is the height.
		r.AddWayPnt(new waypnt(186780 * SEC, 780 * SEC, 106, "Stansted", ac, grs80));
		r.AddWayPnt(new waypnt(187980 * SEC, -480 * SEC, 6, "Cambridge", ac, grs80));
		r.AddWayPnt(new waypnt(190620 * SEC, -4200 * SEC, 46, "Nottingham", ac, grs80));
		r.init();
		r.reset();
	}

	@Test
	public void helpAndUnknownSwitchesStartNothing() throws Exception {
		// help keeps all output so far.
		navstart.main(new String[] {"-help"});
		String help = out.toString();
		assertTrue(help.contains("-s = load files from a specified server."));
		assertTrue(help.contains("-pt = Portuguese version."));
		// Started headless, the frame would fail with this line.
		assertFalse(help.contains("Couldn't create Swing GUI."));
		navstart.main(new String[] {"-x"});
		assertEquals(help, out.toString());
	}

	@Test
	public void vincentyGivesTheKnownGeodesicAndItsErrorCodes() {
		// Degrees, minutes and seconds converted to radians; the negative latitudes are south.
		double lat1 = -(37 + 57 / 60.0 + 3.72030 / 3600) * Math.PI / 180,
				lon1 = (144 + 25 / 60.0 + 29.52440 / 3600) * Math.PI / 180,
				lat2 = -(37 + 39 / 60.0 + 10.15610 / 3600) * Math.PI / 180,
				lon2 = (143 + 55 / 60.0 + 35.38390 / 3600) * Math.PI / 180;
		// 0 is success.
		assertEquals(0, grs80.vincenty(lat1, lon1, lat2, lon2));
		assertEquals(54972.271, grs80.getDist(), 0.001);
		// The forward azimuth comes in -pi..pi, so 306 degrees reads as -54.
		assertEquals((306 + 52 / 60.0 + 5.37 / 3600 - 360) * Math.PI / 180,
				grs80.getForwardAzimuth(), 0.01 * SEC);
		assertEquals((127 + 10 / 60.0 + 25.07 / 3600) * Math.PI / 180, grs80.getBackAzimuth(),
				0.01 * SEC);
		// Codes 1 to 4 flag the first, then the second latitude beyond +pi/2 or -pi/2 (2 rad is
		// about 115°). Codes 5 and 6 flag the first and second longitude beyond pi (4 rad).
		assertEquals(1, grs80.vincenty(2, 0, 0, 0));
		assertEquals(2, grs80.vincenty(-2, 0, 0, 0));
		assertEquals(3, grs80.vincenty(0, 0, 2, 0));
		assertEquals(4, grs80.vincenty(0, 0, -2, 0));
		assertEquals(5, grs80.vincenty(0, 4, 0, 0));
		assertEquals(6, grs80.vincenty(0, 0, 0, -4));
		// Identical points are not an error and give zero distance.
		assertEquals(0, grs80.vincenty(lat1, lon1, lat1, lon1));
		assertEquals(0.0, grs80.getDist(), 0.0);
	}

	@Test
	public void navpanelShowsHemispheresDistanceSignAndTurnSign() throws Exception {
		navpanel np = new navpanel(null, Color.white, ac, false);
		set(ac, "Lat", -0.5);
		set(ac, "Lng", -0.5);
		set(ac, "rateOfTurn", 0.01);
		// atualizar writes into the same VALS and SIGN arrays, so the copies read below see the
		// second update.
		np.atualizar();
		String[] vals = get(np, "VALS"), sign = get(np, "SIGN");
		assertArrayEquals(new String[] {"51:53.00", "N", "0:13.00", "E", "0.0", "-"},
				new String[] {vals[0], sign[0], vals[1], sign[1], vals[3], sign[3]});
		// -0.5 rad is 28.6479°, and 0.6479 × 60 = 38.87', hence "28:38.87" S and W. A positive
		// rate of turn shows "-".
		assertArrayEquals(new String[] {"28:38.87", "S", "28:38.87", "W", "34.3", "-"},
				new String[] {vals[6], sign[6], vals[7], sign[7], vals[12], sign[12]});
		// Flying away from the waypoint, and turning the other way.
		set(wpenc.getCurrent(), "To", false);
		set(ac, "rateOfTurn", -0.01);
		np.atualizar();
		assertEquals("+", sign[3]);
		assertEquals("+", sign[12]);
	}

	@Test
	public void destinationFlownAwayFromFarOutStillSteersAndHoldsItsHeight() throws Exception {
		// Two steps from Stansted make Nottingham, the destination, current.
		r.setNext();
		r.setNext();
		wpenc dest = wpenc.getCurrent();
		// Moved past Nottingham's range; the second tick finds the distance grown.
		set(ac, "Lat", ac.getLat() - 0.04);
		assertTrue(dest.enRoute());
		assertTrue(dest.enRoute());
		assertFalse(dest.getToFlag());
		// The commanded height is Nottingham's 46 plus 100.
		assertEquals(46 + 100, (Double) get(ac, "CmdHgt"), 0.0);
	}

	@Test
	public void requiredSpeedAndAngleWrapping() throws Exception {
		r.setNext();
		r.setNext();
		wpenc dest = wpenc.getCurrent();
		Method reqSpd = wpenc.class.getDeclaredMethod("getReqSpd");
		reqSpd.setAccessible(true);
		double cruise = ac.getSPEED(), far = get(dest, "ThDst"), floor = get(dest, "RS");
		set(dest, "Dst", far);
		// At zero distance the required speed is cruise, and at ThDst it is twice cruise.
		assertEquals(2 * cruise, (Double) reqSpd.invoke(dest), 1e-12);
		set(dest, "Dst", 0.0);
		assertEquals(cruise, (Double) reqSpd.invoke(dest), 1e-12);
		// Past the destination the aircraft lands: slower with distance, never below RS.
		set(dest, "approach", false);
		set(dest, "Dst", far / 4);
		// 1 - 1.75 × 0.25 = 0.5625, so a quarter of ThDst past the destination gives 0.5625 ×
		// cruise.
		assertEquals(cruise * (1 - 1.75 / 4), (Double) reqSpd.invoke(dest), 1e-12);
		set(dest, "Dst", far);
		assertEquals(floor, (Double) reqSpd.invoke(dest), 0.0);

		// BipAng brings angles into -pi..pi with pi kept and -pi mapped to pi. RatAng brings them
		// into 0..2pi with 2pi mapped to 0, so 5pi gives pi.
		assertEquals(-Math.PI / 2, ac.BipAng(1.5 * Math.PI), 1e-12);
		assertEquals(Math.PI, ac.BipAng(-Math.PI), 0.0);
		assertEquals(Math.PI, ac.BipAng(Math.PI), 0.0);
		assertEquals(1.5 * Math.PI, ac.RatAng(-Math.PI / 2), 1e-12);
		assertEquals(0.0, ac.RatAng(2 * Math.PI), 0.0);
		assertEquals(Math.PI, ac.RatAng(5 * Math.PI), 1e-12);
	}
}
