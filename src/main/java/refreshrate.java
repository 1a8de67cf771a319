/*
 * A column of three unlabelled, transparent radio buttons, one selectable at a time, sets the
 * movmap refresh rate. Each button's ratebut passes its index, which picks a value from rates.
 */
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class refreshrate extends JPanel {
	private static final long serialVersionUID = 13L;
	private static refreshrate sr;
	private ButtonGroup buttonGroup;
	private JRadioButton slowButton;
	private JRadioButton mediumButton;
	private JRadioButton fastButton;
	private int buttonCount = 3;
	private movmap movingMap;
	private Color bg;
	/**
	 * Indexed by button: 0 slow, 1 medium, 2 fast.
	 */
	private long[] rates = {1000, 200, 40};
	refreshrate(movmap MM) {
		movingMap = MM;
		setOpaque(false);
		sr = this;
		setLayout(new GridLayout(buttonCount, 1));
		buttonGroup = new ButtonGroup();
		slowButton = new JRadioButton("", true);
			buttonGroup.add(slowButton);
		add(slowButton);
		// The slow button is selected before its listener is added, so construction does not call
		// selectRate. When the choice changes, the old button's deselection fires first and the
		// new selection last, so the new rate is the one kept.
		slowButton.addItemListener(new ratebut(0, this));
		slowButton.setOpaque(false);
		mediumButton = new JRadioButton("", false);
			buttonGroup.add(mediumButton);
		add(mediumButton);
		mediumButton.addItemListener(new ratebut(1, this));
		mediumButton.setOpaque(false);
		fastButton = new JRadioButton("", false);
			buttonGroup.add(fastButton);
		add(fastButton);
		fastButton.addItemListener(new ratebut(2, this));
		fastButton.setOpaque(false);
	}
	void selectRate(int I) {
		movingMap.setRefreshRate(rates[I]);
	}
}
