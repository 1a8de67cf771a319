import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/* This class loads the images used as clouds.
 * Uses an attached message panel to post loading/loaded messages.
 */

public class imgldr {
private movmap mm;
private msgpanel mp;
private MediaTracker tracker;
private boolean loadingImages = true;
private boolean trackerError = false;
private boolean loadFTT = true;
private boolean errorFTT = true;
private int loadSource;
/**
 * Indexes messages directly: 0 is English, 1 Portuguese.
 */
private int language;
private String codeBase;

/* 0-Directory, 1-Jar, 2-Server
 */
private String[] sourceNames = {	"local directory",
					"jar file",
					"remote server"
				};

/* {English, Portugese}
 */
private String[][] messages = {
	{
	"Loading images from server...",
	"Error: couldn't load images.",
	"Images Loaded."
	},
	{
	"Carregando imagens do servidor...",
	"Erro: n\u00e3o foi poss\u00edvel carregar imagens.",
	"Imagens carregadas."
	}
};
	imgldr(movmap mm, msgpanel mp, int loadSource, int language, String codeBase) {
		this.mm = mm;
		this.mp = mp;

		// All four images share tracker id 0, so waitForAll and statusAll cover them together. An
		// image that fails to load stays null in movmap and is not tracked.
		tracker = new MediaTracker(mm);
		this.loadSource = loadSource;
		this.language = language;
		this.codeBase = codeBase;

		movmap.IMG1 = getImg("clouds1.png");
		if (movmap.IMG1 != null)
			tracker.addImage(movmap.IMG1, 0);
		
		movmap.IMG2 = getImg("clouds2.png");
		if (movmap.IMG2 != null)
			tracker.addImage(movmap.IMG2, 0);
		
		movmap.IMG3 = getImg("clouds3.png");
		if (movmap.IMG3 != null)
			tracker.addImage(movmap.IMG3, 0);
		
		movmap.IMG4 = getImg("clouds4.png");
		if (movmap.IMG4 != null)
			tracker.addImage(movmap.IMG4, 0);
	}
		
	/**
	 * Returns null when reading fails or loadSource is not 0-2. For source 2 the name is appended
	 * straight to codeBase, so codeBase must end with a slash.
	 */
	private BufferedImage getImg(String n) {
		BufferedImage b = null;

		try {
			switch (loadSource) {
			case 0:		//Local directory
				b = ImageIO.read(new File(n));
				break;
			case 1:		//Grab from running jar
				b = ImageIO.read(getClass().getResource(n));
				break;
			case 2:		//Grab from server
				b = ImageIO.read(new URL(codeBase + n));
				break;
			}
		} catch (IOException | IllegalArgumentException e) {
			System.out.println("Couldn't load " + n + " from " +
				sourceNames[loadSource] + ".");
			System.out.println(e);
		}
		return b;
	}		
	
	/**
	 * Shows the loading message only once. Returns false when all images are in, true if the wait
	 * was interrupted.
	 */
	boolean awaitingImages() {
		if (loadFTT)
		{
			mp.showMsg(messages[language][0], true, true);
			loadFTT = false;
		}

		/* Wait for images to load before we do anything.
		 */
		try {
			tracker.waitForAll();
			return false;
		} catch (InterruptedException e) {}
		return true;
	}

	boolean imagesLoaded() {
		/* Check the progress of image loading.
		 * An error is reported once; when loading is done the tracker
		 * is released and later calls return true.
		 */

		if (tracker == null)
			return true;

		if (loadingImages) {
			int st = tracker.statusAll(false);

			// Nothing tracked, when every image failed to load, is an error too.
			if ((st & MediaTracker.ERRORED) != 0 || st == 0) {
				trackerError = true;
				if (errorFTT) {
					/* First time through.
					 */
					mp.showMsg(messages[language][1], false, true);
					errorFTT = false;
				}
			}

			// A status with ERRORED set never equals COMPLETE, so after an error loading is never
			// marked finished here.
			if (st == MediaTracker.COMPLETE)
				loadingImages = false;
		} else {
			/* Images finished loading.
			 */
			killTracker();
			mp.showMsg(messages[language][2], true, true);
		}
		return false;
	}

	void killTracker() {
		if (tracker != null) {
			tracker.removeImage(movmap.IMG1, 0);
			tracker.removeImage(movmap.IMG2, 0);
			tracker.removeImage(movmap.IMG3, 0);
			tracker.removeImage(movmap.IMG4, 0);
			tracker = null;
		}
	}

	boolean TrackerError() {
		return trackerError;
	}
}
