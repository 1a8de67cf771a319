/*
 * Starts the application. main checks the command line and turns it into the static settings for
 * data source, language, server URL and trace. It then builds the window on the Swing event
 * thread; the window holds one movmap sized to the frame and ends the program when closed.
 */
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class navstart extends JFrame {
	private static final long serialVersionUID = 7L;
    private int width   = 622;
    private int height  = 555;
    private static String[] SW = {"-f", "-j", "-s"};
    private static String[] WT = {
    	"Moving Map Navigator Demonstrator",
    	"Navegador de Mapa em Movimento" };
    private static int[] LS = {0, 1, 2};
    /**
     * Data source code: 0 for local files (-f), 1 for the jar (-j, the default), 2 for a server
     * (-s).
     */
    private static int source = 1;
    /**
     * Index into WT: 0 English (-en), 1 Portuguese (-pt).
     */
    private static int language = 0;
    private static boolean trace = false;
    private static String callback =
    	"http://localhost/software/java_progs/movmap/";
	private movmap movingMap;
	navstart() {
		super(WT[language]);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setPreferredSize(new Dimension(width, height));
		setBounds(0, 0, width, height);
		setBackground(Color.black);
		movingMap = new movmap(width, height, source,
				language, callback, trace);
		getContentPane().add(movingMap);
		pack();
		setVisible(true);
	}
	public static void main(final String[] args) {
		if (argsValid(args)) {
			try {
				// invokeAndWait blocks until the frame is built. An exception thrown in a
				// constructor comes back wrapped, which is why its cause is printed too.
				SwingUtilities.invokeAndWait(
					new Runnable() {
						public void run() {
							new navstart();
						}
					}
				);
			} catch(Exception e) {
				System.out.println("Couldn't create Swing GUI.");
				System.out.println("There's probably an error in the "
						+ "constructor");
				System.out.println("code of one of this class's child " +
						"classes.");
				System.out.println(e);
				System.out.println(e.getCause());
			}
		}
    }
	private static boolean argsValid(String[] args) {
		int L = args.length;
		// With no arguments the defaults stand. Help is recognised only in the first argument; it
		// prints usage and returns false, so no window opens.
		if (L == 0) {
			return true;
		} else if (args[0].indexOf("help") != -1) {
			System.out.println("This program accepts command line arguments to");
			System.out.println("say from where it should load its data files:");
			System.out.println("-f = load files from local directory.");
			System.out.println("-j = load files from this app's jar file.");
			System.out.println("-s = load files from a specified server.");
			System.out.println("-en = English version.");
			System.out.println("-pt = Portuguese version.");
			System.out.println("A URL may be entered after the -s switch.");
			System.out.println("If no URL is given, a default URL is used.");
			return false;
		} else {
			String A = "";
			for (int i = 0; i < L; i++) {
				A = args[i];
				if (A.equals("-en")) {
					language = 0;
				} else if (A.equals("-pt")) {
					language = 1;
				} else if (A.equals("-f")) {
					source = 0;
				} else if (A.equals("-j")) {
					source = 1;
				} else if (A.equals("-s")) {
					source = 2;
				} else if (A.startsWith("http://")) {
					callback = A;
				} else if (A.equals("-trace")) {
					trace = true;
				} else {
					return false;
				}
			}
			return true;
		}
	}
}
