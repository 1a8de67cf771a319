/*
 * Starts the movmap with -pt and checks the Portuguese texts: the ready message once the route has
 * loaded, the button and field texts, two entries in the caption table, and the Stop caption and
 * in-flight message after Start is pressed.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

public class pttest extends harness {
	@Test
	public void portugueseCaptionsLabelsAndMessages() throws Exception {
		start("-pt");
		waitLoaded(39);
		assertEquals("Vôo pronto para partir.", get(mm.mp, "msg"));
		JButton startBut = get(mm.bp, "startBut"), search = get(mm.fr, "FindBut"),
				retry = get(mm.mp, "RtryBut");
		JTextField field = get(mm.fr, "FindRoute");
		// The Retry button takes its text when the message panel paints.
		on(() -> mm.mp.paint(new BufferedImage(406, 35, BufferedImage.TYPE_INT_RGB).getGraphics()));
		// ANN holds rows of captions, and L selects the row in use. Columns 0 and 8 are the
		// waypoint and aircraft headings.
		String[][] captions = get(mm.bi, "ANN");
		int row = get(mm.bi, "L");
		assertArrayEquals(new String[] {"Iniciar", "Procurar", "Digite um nome de rota.", "Tentar",
				"VIAPONTO", "AERONAVE"}, new String[] {startBut.getText(), search.getText(),
				field.getText(), retry.getText(), captions[row][0], captions[row][8]});
		on(() -> startBut.doClick());
		assertEquals("Pare", startBut.getText());
		assertEquals("Vôo em andamento...", get(mm.mp, "msg"));
	}
}
