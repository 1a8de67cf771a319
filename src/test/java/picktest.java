import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;

public class picktest extends harness {
	@Test
	public void theRouteGoesOnFromAPickedWaypoint() throws Exception {
		start();
		JComboBox<String> routes = get(mm.rs, "routes"), waypoints = get(mm.ws, "waypoints");
		JButton startBut = get(mm.bp, "startBut"), nextBut = get(mm.bp, "nextBut"),
				prevBut = get(mm.bp, "prevBut");
		waitLoaded(39);
		on(() -> routes.setSelectedIndex(4));
		waitLoaded(14);
		pick(waypoints, 8);
		assertEquals("Trevo 1", waypnt.getCurrent().getName());
		on(() -> prevBut.doClick());
		assertEquals("Iraí de Minas", waypnt.getCurrent().getName());
		pick(waypoints, 8);
		on(() -> nextBut.doClick());
		assertEquals("Trevo 2", waypnt.getCurrent().getName());
		pick(waypoints, 8);
		// The flight takes about 30 s to fly past Trevo 1.
		on(() -> startBut.doClick());
		waitFor(() -> !"Trevo 1".equals(waypnt.getCurrent().getName()));
		assertEquals("Trevo 2", waypnt.getCurrent().getName());
	}

	/**
	 * Picks item i from the list again, by way of the first item, as selecting the item already
	 * selected fires nothing.
	 */
	private void pick(JComboBox<String> list, int i) throws Exception {
		on(() -> list.setSelectedIndex(0));
		on(() -> list.setSelectedIndex(i));
	}
}
