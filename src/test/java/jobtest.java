/*
 * Tests share static handles to the lists and buttons, read by reflection once the default route
 * of 39 waypoints has loaded. JUnit may run the tests in any order, so route() brings the shared
 * movmap to a known state: it reselects only a route that differs from the current one, waits
 * until that route has loaded, and then presses Reset.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's jobs, driven through one movmap started as navstart starts it. Each test picks
 * the route it needs and presses Reset first.
 */
public class jobtest extends harness {
	/**
	 * Static because the one movmap is shared by every test in the class.
	 */
	private static JComboBox<String> routes, waypoints;
	private static JButton startBut, resetBut, nextBut, prevBut;

	@BeforeClass
	public static void startIt() throws Exception {
		start();
		routes = get(mm.rs, "routes");
		waypoints = get(mm.ws, "waypoints");
		startBut = get(mm.bp, "startBut");
		resetBut = get(mm.bp, "resetBut");
		nextBut = get(mm.bp, "nextBut");
		prevBut = get(mm.bp, "prevBut");
		waitLoaded(39);
		// The 40 ms rate makes each load and tick quicker to wait for.
		JRadioButton fast = get(mm.rr, "fastButton");
		on(() -> fast.doClick());
	}

	/**
	 * n is the waypoint count route i must load, so waitLoaded can tell when the new list is full.
	 */
	private static void route(int i, int n) throws Exception {
		if (on(() -> routes.getSelectedIndex()) != i) {
			on(() -> routes.setSelectedIndex(i));
			waitLoaded(n);
		}
		on(() -> resetBut.doClick());
	}

	private static String at() throws Exception {
		// The current waypoint is read through waypnt's static getCurrent, not through the movmap.
		return on(() -> waypnt.getCurrent().getName());
	}

	@Test
	public void pickingARouteLoadsItsWaypoints() throws Exception {
		// By way of route 0, so that Edinburgh is really picked whatever ran before.
		route(0, 39);
		route(1, 6);
		// Index 5 is the last of route 1's six waypoints.
		assertEquals("55:57:00N 003:12:00W    47 Edinburgh", on(() -> waypoints.getItemAt(5)));
	}

	@Test
	public void waypointListTextHasHemispheresAndPadding() throws Exception {
		route(0, 39);
		// Heights are right-aligned in six characters, so "   130" and "    21" line up. Degrees
		// are zero-padded, as in "03" and "038".
		assertEquals("51:40:00N 000:13:00W   130 Barnet", on(() -> waypoints.getItemAt(1)));
		assertEquals("03:41:00S 038:25:00W    21 Fortaleza", on(() -> waypoints.getItemAt(11)));
	}

	/**
	 * "edinburgh" matches route 1 in any case. " Carlos " still matches routes 4 and 5, whose
	 * names begin with Carlos. Each repeated Enter moves to the next match and wraps from 5 back
	 * to 4. Each pick is waited out before the next search so that it is not lost.
	 */
	@Test
	public void searchSelectsCyclesAndReportsNoMatch() throws Exception {
		route(0, 39);
		JTextField field = get(mm.fr, "FindRoute");
		JButton search = get(mm.fr, "FindBut");
		on(() -> field.setText("edinburgh"));
		on(() -> search.doClick());
		assertEquals(1, (int) on(() -> routes.getSelectedIndex()));
		waitLoaded(6);
		on(() -> field.setText(" Carlos "));
		on(() -> field.postActionEvent());
		assertEquals(4, (int) on(() -> routes.getSelectedIndex()));
		waitLoaded(14);
		on(() -> field.postActionEvent());
		assertEquals(5, (int) on(() -> routes.getSelectedIndex()));
		waitLoaded(12);
		on(() -> field.postActionEvent());
		assertEquals(4, (int) on(() -> routes.getSelectedIndex()));
		waitLoaded(14);
		on(() -> field.setText("zzz"));
		on(() -> search.doClick());
		// The no-match message must be the last thing printed, and the selection stays on route 4.
		assertTrue(out.toString().endsWith("Search string not found in any route name.\n"));
		assertEquals(4, (int) on(() -> routes.getSelectedIndex()));
	}

	@Test
	public void startFliesAndStopPauses() throws Exception {
		route(1, 6);
		double lat = mm.ac.getLat();
		on(() -> startBut.doClick());
		assertEquals("Stop", startBut.getText());
		// The latitude changing proves the aircraft is moving.
		waitFor(() -> mm.ac.getLat() != lat);
		on(() -> startBut.doClick());
		assertEquals("Start", startBut.getText());
		assertFalse(mm.bp.inFlight());
		// The first wait lets a tick already under way end. After that, 200 ms must pass with the
		// latitude unchanged, which at the 40 ms rate spans about five ticks.
		Thread.sleep(100);
		double paused = mm.ac.getLat();
		Thread.sleep(200);
		assertEquals(paused, mm.ac.getLat(), 0.0);
	}

	@Test
	public void resetNextAndPrevMoveAlongTheRoute() throws Exception {
		route(1, 6);
		// Prev at the first waypoint stays there.
		on(() -> prevBut.doClick());
		assertEquals("Stansted", at());
		// Five presses reach Edinburgh, the sixth waypoint, and the extra press holds at the end.
		for (int i = 0; i < 6; i++) on(() -> nextBut.doClick());
		assertEquals("Edinburgh", at());
		on(() -> prevBut.doClick());
		assertEquals("Newcastle", at());
		on(() -> startBut.doClick());
		// Waiting until the aircraft leaves the waypoint's latitude means Reset is tried in
		// mid-flight.
		waitFor(() -> mm.ac.getLat() != waypnt.getCurrent().getLat());
		on(() -> resetBut.doClick());
		assertEquals("Stansted", at());
		// Reset puts the aircraft back on Stansted's latitude and stops the flight.
		assertEquals(waypnt.getCurrent().getLat(), mm.ac.getLat(), 0.0);
		assertEquals("Start", startBut.getText());
	}

	@Test
	public void mapSizeChangesScaleAndWaypointsShown() throws Exception {
		route(0, 39);
		// The first button is 300 x 300 km, the last 100 x 100.
		JRadioButton wide = get(mm.sm, "smallButton"), narrow = get(mm.sm, "largeButton");
		on(() -> wide.doClick());
		double wideScale = get(mm.am, "S");
		int wideCount = get(mm.am, "v_count");
		on(() -> narrow.doClick());
		// A narrower map gives a larger scale S and fewer waypoints drawn, counted in v_count.
		assertTrue((double) get(mm.am, "S") > wideScale);
		assertTrue((int) get(mm.am, "v_count") < wideCount);
	}

	@Test
	public void anotherEllipsoidGivesAnotherDistance() throws Exception {
		JComboBox<String> geoids = get(mm.gs, "gcm");
		// The same dandb object is used after the selection, so the test expects the combo to
		// change its ellipsoid in place.
		dandb d = mm.gs.getDandB();
		// Arc-seconds: 186780 is 51°53'N and 780 is 0°13'E (Stansted), and 201420 is 55°57'N and
		// -11520 is 3°12'W (Edinburgh).
		d.vincenty(186780 * SEC, 780 * SEC, 201420 * SEC, -11520 * SEC);
		double grs80 = d.getDist();
		on(() -> geoids.setSelectedIndex(1));
		d.vincenty(186780 * SEC, 780 * SEC, 201420 * SEC, -11520 * SEC);
		// The two distances, in metres, must differ by more than 1.
		assertNotEquals(grs80, d.getDist(), 1.0);
		// Restores the first ellipsoid for the tests that follow on the shared movmap.
		on(() -> geoids.setSelectedIndex(0));
	}

	@Test
	public void theEndOfTheRouteStopsTheFlight() throws Exception {
		route(1, 6);
		// Five presses reach Edinburgh, the route's last waypoint.
		for (int i = 0; i < 5; i++) on(() -> nextBut.doClick());
		// The last waypoint's encoder as it stands once flown out past its run-out distance.
		set(wpenc.getCurrent(), "approach", false);
		set(wpenc.getCurrent(), "Dst", 1.0);
		on(() -> startBut.doClick());
		waitFor(() -> "Reached destination.".equals(get(mm.mp, "msg")));
		// Reaching the destination stops the flight and restores the Start caption.
		assertFalse(mm.bp.inFlight());
		assertEquals("Start", startBut.getText());
	}
}
