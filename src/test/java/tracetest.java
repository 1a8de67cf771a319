/*
 * Tests share one movmap started with -trace. As out keeps everything printed, each test counts
 * rows relative to the lines already there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JRadioButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Started with -trace, so that each update of the navigation panel prints a row, which also
 * counts the flight's ticks.
 */
public class tracetest extends harness {
	/**
	 * One row: latitude, longitude, signed height, speed, heading, required heading, then signed
	 * ROT, waypoint height and distance, two spaces and the waypoint name.
	 */
	private static final String ROW = " *\\d+:\\d\\d\\.\\d\\d[NS] +\\d+:\\d\\d\\.\\d\\d[EW] +\\d+\\.\\d[+-]"
			+ " +\\d+ +\\d+\\.\\d +\\d+\\.\\d +\\d+\\.\\d[+-] +\\d+\\.\\d[+-] +\\d+\\.\\d[+-]  \\S.*";
	private static JButton startBut, resetBut, nextBut;

	@BeforeClass
	public static void startIt() throws Exception {
		start("-trace");
		startBut = get(mm.bp, "startBut");
		resetBut = get(mm.bp, "resetBut");
		nextBut = get(mm.bp, "nextBut");
		waitLoaded(39);
	}

	private static String[] lines() {
		return out.toString().split("\n");
	}

	@Test
	public void tracePrintsTheHeaderThenARowPerUpdate() throws Exception {
		on(() -> resetBut.doClick());
		int rows = lines().length;
		// With the flight stopped, one Next press must add exactly one row.
		on(() -> nextBut.doClick());
		String[] lines = lines();
		assertEquals(rows + 1, lines.length);
		assertEquals(" Latitude  Longitude   Height   Speed  Heading  Req Hdg     ROT    WP Hgt"
				+ "   WP Dist  WP Name", lines[0]);
		// The first row shows Stansted as current.
		assertTrue(lines[1].matches("51:53.00N   0:13.00E   106.0\\+ .*  Stansted *"));
		assertTrue(lines[rows].matches("51:40.00N   0:13.00W .*  Barnet *"));
		for (int i = 1; i < lines.length; i++) assertTrue(lines[i], lines[i].matches(ROW));
	}

	@Test
	public void fortyMillisecondsTickAbout25TimesAsOftenAs1000() throws Exception {
		on(() -> resetBut.doClick());
		on(() -> startBut.doClick());
		// Three ticks at the default rate against fifty at 40 ms. The 18 to 30 window around 25
		// allows for timing jitter.
		double slow = period(3);
		JRadioButton fast = get(mm.rr, "fastButton");
		on(() -> fast.doClick());
		double ratio = slow / period(50);
		on(() -> startBut.doClick());
		assertTrue("ratio " + ratio, ratio > 18 && ratio < 30);
	}

	/**
	 * The mean time between rows over the given number of ticks, from the first row to come.
	 */
	private static double period(int ticks) throws Exception {
		int from = lines().length;
		// Waiting for the first new row starts the clock on a tick rather than partway through an
		// interval.
		waitFor(() -> lines().length > from);
		long t0 = System.nanoTime();
		waitFor(() -> lines().length > from + ticks);
		return (System.nanoTime() - t0) / (double) ticks;
	}
}
