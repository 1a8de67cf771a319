import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Label;

import javax.swing.JButton;
import javax.swing.JTextField;

/* Search field and button for finding a route by name.
 */

class findroute {

	/**
	 * Index just after the last match; the next search starts here.
	 */
	private int SearchIndex = 0;

	/* Bounds of the text input field and the search button
	 */
	private int Tx = 305;
	private int Ty = 15;
	private int Tw = 224;
	private int Th = 35;
	private int Bx = 533;
	private int By = 15;
	private int Bw = 72;
	private int Bh = 35;

	private String SearchString = "";

	private JTextField FindRoute;
	private Label FindLab;
	private JButton FindBut;

	private Font font;
	private Font font2;
	private FontMetrics fm;
	private FontMetrics fm2;

	private movmap mm;
	private routesel rs;

	findroute(movmap mm, Container rootpanel, routesel rs, int lang) {
		String selroute;

		this.mm = mm;
		this.rs = rs;

		selroute = "Enter a route name.";
		if (lang == 1)
			selroute = "Digite um nome de rota.";

		// The field starts with the prompt text, so searching before editing looks for that
		// prompt.
		FindRoute = new JTextField(selroute);
		rootpanel.add(FindRoute);
		FindRoute.setBounds(Tx,Ty,Tw,Th);
		FindRoute.addActionListener(new frlisten(frlisten.FINDROUTE, this));

		String searchLabel = "Search";
		if (lang == 1)
			searchLabel = "Procurar";

		FindBut = new JButton(searchLabel);
		rootpanel.add(FindBut);
		FindBut.setBounds(Bx,By,Bw,Bh);
		FindBut.setMargin(new Insets(3,3,3,3));	//t,l,b,r
		FindBut.addActionListener(new frlisten(frlisten.FINDBUT, this));
	}

	void findRoute() {
		/* Search for a route starting after the last one found.
		 * The search string is matched case insensitively.
		 */

		/* Trim search string and make compare case insensitive
		 */
		String SearchSmall = FindRoute.getText().trim().toLowerCase();

		/* Reset search if search string changes
		 */

		if (!SearchString.equals(SearchSmall)) {
			SearchString = SearchSmall;
			// A new search string restarts from the first route.
			SearchIndex = 0;
		}

		int tr = rs.getTotalRoutes();
		int TI = SearchIndex;
		int i;

		// Visits each route at most once, wrapping to 0 past the end, so repeated searches cycle
		// through all matches. An empty string matches every route, since indexOf returns 0 for
		// it.
		for (i = 0; i < tr; i++) {
			String rname = rs.getRouteName(TI);

			if (rname.indexOf(SearchString) != -1) {
				rs.selectRouteName(TI);
				SearchIndex = (TI + 1) % tr;
				System.out.println("");
				rs.routeSelect();
				return;
			}

			if (++TI >= tr)
				TI = 0;
		}

		System.out.println("Search string not found in any route name.");
	}
}
