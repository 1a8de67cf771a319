/*
 * Message strip with a Retry button on the left and text drawn to its right. showMsg stores the
 * text and two flags and repaints. paint draws the button text light grey with the text in the
 * current colour for progress messages, and draws the button text black with red text for any
 * other message. pressRtryBut ignores progress messages. For image-load messages it only blanks
 * the button; otherwise, once the loader's phase exceeds 3, it clears the message and sets the
 * phase to 1 so that loading is attempted again.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

class msgpanel
    extends JPanel  {
        private static
    final long serialVersionUID = 15L;

    private static msgpanel
    currentPanel;

    private boolean
    progressMsg = true, imageLoad = false,
    colourChanged = false;

    private int
    x = 15, y = 480, width = 406, height = 35,
    buttwidth = 80, messwidth = width - buttwidth,
    indent = 10, mx = buttwidth + indent, my,
    lang;

    private String msgs[] = {
        "Retry", "Tentar"
    };

    private String msg = "";

    private movmap movMap;

    private loader Loader;

    private JButton RtryBut;

    private Font mfont;

    private FontMetrics fmet;

    private Color gcolour, _colour;

    msgpanel(movmap movMap, Color gcolour1,
        int lang) {

        this.movMap = movMap;
        gcolour = gcolour1;
        currentPanel = this;
        this.lang = lang;
        setLayout(null);
        _colour = Color.black;
        mfont = new Font(
            "Serif", Font.BOLD, 16
        );
        fmet = getFontMetrics(mfont);
        // Baseline for the text: (35 + ascent) >> 1, which roughly centres a 16-point line
        // vertically.
        my = (height
              + fmet.getAscent() )
             >> 1;
        RtryBut = new JButton("");
        add(RtryBut);
        RtryBut.setBounds(
            0, 0, buttwidth, height
        );
        RtryBut.addActionListener(
            new rtlisten(rtlisten.RTRYBUT, this)
        );
    }

    void setLoader(loader ldr) {
        Loader = ldr;
    }

    /**
     * Progress text switches from black to the colour given at construction.
     */
    void changeColour() {
        _colour = gcolour;
        colourChanged = true;
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(
            movMap.getPanelColour()
        );
        g.fillRect(
            buttwidth, 0,
            messwidth, height
        );
        g.setFont(mfont);
        if (progressMsg) {
            RtryBut.setForeground(
                Color.lightGray
            );
            RtryBut.setText(
                msgs[lang]
            );
            g.setColor(_colour);
        } else {
            RtryBut.setForeground(
                Color.black
            );
            RtryBut.setText(
                msgs[lang]
            );
            g.setColor(Color.red);
        }
        g.drawString(msg, mx, my);
    }

    void showMsg(String msg,
        boolean progMsg,
        boolean iLoad) {
        this.msg = msg;
        progressMsg = progMsg;
        imageLoad = iLoad;
        repaint();
    }

    void pressRtryBut() {
        if (progressMsg) return;
        if (imageLoad)
        RtryBut.setText("");
        else if (Loader.getlp() > 3) {
            RtryBut.setText("");
            showMsg("", true, false);
            Loader.setlp(1);
        }
    }
}
