/*
 * Three unlabelled radio buttons choose the map's scale and angular size together. The parallel
 * arrays scales and angles are indexed by the button through mapbut. selectMap stores the chosen
 * pair and has airmap redraw, and getScale and getMapSize read the pair back. Medium, index 1, is
 * selected at start.
 */
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class selmap extends JPanel implements navconst {
	private static final long serialVersionUID = 12L;
	private static selmap sm;
	private airmap airMap;
	private ButtonGroup buttonGroup;
	private JRadioButton smallButton;
	private JRadioButton mediumButton;
	private JRadioButton largeButton;
	private int buttonCount = 3;
	private double Scale;
	private double[] scales;
	private double angle;
	private double[] angles;
	private movmap movingMap;
	private Color bg;
	selmap(movmap MM) {
		movingMap = MM;
		setOpaque(false);
		sm = this;
		setLayout(new GridLayout(buttonCount, 1));
		buttonGroup = new ButtonGroup();
		smallButton = new JRadioButton("", false);
			buttonGroup.add(smallButton);
		add(smallButton);
		smallButton.addItemListener(new mapbut(0, this));
		smallButton.setOpaque(false);
		mediumButton = new JRadioButton("", true);
			buttonGroup.add(mediumButton);
		add(mediumButton);
		mediumButton.addItemListener(new mapbut(1, this));
		mediumButton.setOpaque(false);
		largeButton = new JRadioButton("", false);
			buttonGroup.add(largeButton);
		add(largeButton);
		largeButton.addItemListener(new mapbut(2, this));
		largeButton.setOpaque(false);
		scales = new double[3];
		scales[0] = KPR ;
		scales[1] = 9549.296585786658 ;
		// scales[2] is exactly twice scales[1].
		scales[2] = 19098.593171573317 ;
		Scale = scales[1];
		angles = new double[3] ;
		// angles fall as the index rises: angles[0] is twice angles[1], and angles[1] is 1.5 times
		// angles[2].
		angles[2] = 0.02617993877991494 ;
		angles[1] = 0.039269908169872414 ;
		angles[0] = 0.07853981633974483 ;
		angle = angles[1];
	}
	void setAirmap(airmap AM) {
		// Must be set before any button changes, since selectMap calls airMap directly.
		airMap = AM;
	}
	void selectMap(int I) {
		Scale = scales[I];
		angle = angles[I];
		airMap.atualizar();
	}
	double getScale() {return Scale;}
	double getMapSize() {return angle;}
}
