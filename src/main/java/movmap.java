/*
 * Top-level panel that places its child widgets at fixed pixel positions and uses its own thread
 * as a periodic timer. The constructor builds the message, button, selector and refresh-rate
 * widgets and then starts the thread. The first ticks wait for images and run a second setup stage
 * on the Swing event thread, which creates the aircraft, map, navigation panel, background and
 * loader and hands the loader to the panels. Later ticks do nothing until the images and route
 * data are ready; after that, while in flight, each tick advances the current route and updates
 * the map and navigation panel.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class movmap
    extends JPanel implements Runnable {
        private static
    final long serialVersionUID = 8L;

    /**
     * FTT stays true until imgldr reports it is no longer waiting. Init2started keeps the second
     * setup stage from being scheduled twice, and Init2finished gates everything after it in
     * runLoop.
     */
    private boolean
    trace = false, FTT = true, loadingRoutes = true,
    Init2started = false, Init2finished = false;

    int ls = 0;

    private int
    width, height, areawidth = 620, areaheight = 530,
    amx                  = 15, nmx = 15, nmy = 65,
    nmwidth = 275, nmheight              = 300,
    omx                  = 153, omy      = 65,
    omwidth = 137, omheight              = 300,
    rx                   = 15, ry        = 377,
    rwidth = 130, rheight                = 102,
    smx                  = 160, smy      = 377,
    smwidth = 130, smheight              = 102,
    msgx                 = 15, msgy      = 480,
    msgwidth = 406, msgheight            = 35,
    womx                 = 305, womy     = 65,
    womwidth = 300, womheight            = 300,
    bx                   = 105, by       = 480,
    bwidth = 310, bheight                = 35,
    fh, lang             = 0;

    /**
     * refperiod is the tick period in milliseconds. nextref is the absolute time in milliseconds
     * of the next tick.
     */
    private long
    refperiod = 1000l, nextref;

    private String messages[] = {
        "Reached destination."
        , "Atingido o destino."
    };

    static BufferedImage AI, IMG1,
    IMG2, IMG3, IMG4;

    private Graphics2D AirImage = null;

    private Thread t;

    aircraft ac;

    route ROUTE;

    bgimg bi;

    navpanel np;

    butpanel bp;

    findroute fr;

    routesel rs;

    selwp ws;

    selmap sm;

    refreshrate rr;

    private Container mcont;

    airmap am;

    msgpanel mp;

    imgldr il;

    loader ld;

    selgeoid gs;

    private Font wfont = new Font("Serif", Font.BOLD, 14);

    private FontMetrics fmet;

    private Color pcolour = new Color(
        24, 36, 72
    ), air_fg =
        new Color(255, 255, 255),
    air_bg = new Color(190, 215, 255);

    public movmap(
        int w, int h, int LS,
        int lang, String codeBase,
        boolean trace
    ) {
        this.width = w;
        this.height = h;
        this.ls = LS;
        this.cb = codeBase;
        this.lang = lang;
        this.trace = trace;
        setBounds(
            0, 0, width, height
        );
        setLayout(null);
        fmet = getFontMetrics(wfont);
        // The row height is fixed at 19, so by moves down by (35 + 19) >> 1 = 27.
        fh = 14 + 5;
        by += (bheight + fh) >> 1;
        mcont = this;
        mp = new msgpanel(
            this, air_fg, lang
        );
        add(mp);
        mp.setBounds(
            msgx, msgy, msgwidth,
            msgheight
        );
        il = new imgldr(
            this, mp, ls, lang,
            cb
        );
        bp = new butpanel(
            this, mcont, mp,
            lang
        );
        rs = new routesel(
            this, mcont, bp
        );
        fr = new findroute(
            this, mcont, rs, lang
        );
        ws = new selwp(
            this, mcont, mp, bp
        );
        gs = new selgeoid(
            this, mcont
        );
        // With fh = 19, the selectors sit on = 26 pixels below their area's top and are oh = 57
        // pixels tall.
        int on = fh + fh - 12,
            oh = fh + fh + fh;
        rr = new refreshrate(
            this
        );
        add(rr);
        rr.setBounds(
            rx + 7, ry + on, 20,
            oh
        );
        sm = new selmap(this);
        add(sm);
        sm.setBounds(
            smx + 7, smy + on, 20,
            oh
        );
        // Started last, so the fields that runLoop reads are already set. If the thread reaches
        // its first sleep before nextref is assigned, the negative delay is clamped to 20 ms.
        t = new Thread(this);
        t.start();
        nextref = System.
                  currentTimeMillis()
                  + refperiod;
    }

    /**
     * Java runs this initializer before the constructor body, so the codeBase assigned in the
     * constructor is not overwritten.
     */
    String cb = "";

    /**
     * invokeAndWait blocks the timer thread until installSwingWidgets2 has run on the event
     * thread. Any exception only prints a line, and because Init2started stays true and
     * Init2finished stays false, every later tick returns early.
     */
    private void schedulePhase2init() {
        Init2started = true;
        try {
            SwingUtilities.
            invokeAndWait(new Runnable(){
                    public void run() {
                        installSwingWidgets2();
                    }
                }
            );
        } catch (Exception e) {
            System.out.println(
                "Couldn't create phase 2 of " +
                "Swing GUI."
            );
        }
    }

    /**
     * The aircraft is built before the map and navigation panel that take it, and the loader is
     * built last because it needs both. Init2finished is set only after every panel holds the
     * loader, because runLoop calls it next.
     */
    void installSwingWidgets2() {
        ac = new aircraft(trace);
        bp.setAircraft(ac);
        am = new airmap(
            this, air_fg, ac,
            sm
        );
        mcont.add(am);
        am.setBounds(womx, womy,
            womwidth, womheight);
        bp.setAirmap(am);
        sm.setAirmap(am);
        ws.setAirmap(am);
        np = new navpanel(
            this, air_fg, ac,
            trace
        );
        mcont.add(np);
        np.setBounds(
            omx, omy, omwidth,
            omheight
        );
        bp.setNavpanel(np);
        ws.setNavpanel(np);
        bi = new bgimg(
            this, nmy, amx, smx, smy,
            rx, ry, air_fg, lang
        );
        mcont.add(bi);
        bi.setBounds(
            0, 0, areawidth, areaheight
        );
        mp.changeColour();
        repaint();
        ld = new loader(
            ls, lang, this.cb,
            this, mp, rs,
            ws, ac, am,
            np, gs, bp,
            trace
        );
        mp.setLoader(ld);
        rs.setLoader(ld);
        am.setLoader(ld);
        np.setLoader(ld);
        ws.setLoader(ld);
        Init2finished = true;
    }

    /**
     * The time runLoop takes is subtracted from the period. For example, with refperiod 1000 and a
     * 150 ms runLoop, the thread sleeps 850 ms. It always sleeps at least 20 ms, and interruptions
     * are ignored.
     */
    public void run() {
        long s;
        while (t != null) {
            runLoop();
            s = nextref -
                System.
                currentTimeMillis();
            if (s < 20) s = 20;
            try {
                Thread.sleep(s);
            } catch (
                InterruptedException e
            ) {}
            // Measured from wake-up, so a new rate from setRefreshRate applies after the current
            // sleep.
            nextref = System.
                      currentTimeMillis()
                      + refperiod;
        }
    }

    private void runLoop() {
        // The first tick waits for the images; true means the wait was interrupted, so it waits
        // again on the next tick.
        if (FTT)
        FTT = il.awaitingImages();
        // Every tick returns here until the second setup stage has finished.
        if (!Init2finished) {
            if (!Init2started)
            schedulePhase2init();
            return;
        }
        if (!il.imagesLoaded())
        return;
        // routeDataLoaded also performs the loading whenever loadPhase is above 0.
        if (!ld.routeDataLoaded())
        return;
        if (bp.inFlight()) {
            // A false result means the route has ended, so the "destination reached" text for lang
            // is shown.
            if (!route.getCurrent().
                    advance()) {
                mp.showMsg(
                    messages[
                            lang], true, false
                );
            }
            am.atualizar();
            np.atualizar();
        }
    }

    void setRefreshRate(long r) {
        refperiod = r;
    }

    Color getPanelColour() {
        return pcolour;
    }
}
