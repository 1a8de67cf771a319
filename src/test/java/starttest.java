/*
 * Starts the movmap with no switches and checks that the route list holds the six routes in order,
 * and that route 0 loads its 39 waypoints with Stansted first.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;

import org.junit.Test;

public class starttest extends harness {
	@Test
	public void startFillsTheRouteListAndLoadsRouteZero() throws Exception {
		start();
		JComboBox<String> routes = get(mm.rs, "routes"), waypoints = get(mm.ws, "waypoints");
		waitLoaded(39);
		assertArrayEquals(new String[] {"Stansted -> Belo Horizonte", "Stansted -> Edinburgh",
				"Stansted -> Marseilles", "Stansted -> Seattle", "Carlos Prates -> Rio Quente",
				"Carlos Prates -> São Francisco"}, items(routes));
		assertEquals("51:53:00N 000:13:00E   106 Stansted", on(() -> waypoints.getItemAt(0)));
	}
}
