/*
 * Builds the Start, Reset, Next and Prev buttons on the given container and turns their clicks,
 * routed through bl, into flight control. Start toggles the running flag, swaps its label to Stop
 * and restarts the aircraft clock. Reset, Next and Prev pause the flight, change the route's
 * current waypoint, refresh the map and navigation panel, and show a status message. setAircraft,
 * setAirmap and setNavpanel must be called before any press, because the handlers use those
 * references.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

public class butpanel extends JPanel
{
    private static final long serialVersionUID = 11L;
	private static butpanel bp;
	private aircraft ac;//Aircraft def
	private airmap am;
	private navpanel np;//Navigation panel
    private JButton startBut,resetBut,nextBut,prevBut;
	private boolean RunFlag=false,ResetFlag=false;
    private int thisButton = 0;
                /**
                 * Buttons sit 76 px apart on the row at y = 430, starting at x = 305. Each is 72
                 * by 35, leaving 4 px between neighbours.
                 */
                private
                int Bs = 76,//ButtonSpace
                    Bax=305,Bbx=Bax+Bs,Bcx=Bbx+Bs,Bdx=Bcx+Bs,By=430,
                    Bw = Bs-4,//72,
                    Bh = 35;
    private int langIndex=0;
    /**
     * The row is langIndex. In A, entry 4 replaces the Start caption while running. B holds the
     * running, paused and ready messages in that order.
     */
    private String[][] A={{"Start","Reset","Next","Prev","Stop"}
                 ,{"Iniciar","Restab.","Próximo","Anterior","Pare"}},
                 B={{"Flight in progress...","Flight paused.","Ready to begin flight."}
                 ,{"Vôo em andamento...","Voo pausado.","Pronto para começar o vôo."}};
    private Font font;
	private movmap mm;
    private msgpanel mp;//Message painel
/**************************************************************************/
	butpanel(movmap MM,Container rp,msgpanel Mp,int langI){
		mm=MM;mp=Mp;bp=this;
        langIndex=langI;//Language: 0 for Eng, 1 for Por
		startBut =  new JButton(A[langIndex][0]);rp.add(startBut );startBut .setBounds(Bax,By,Bw,Bh);
            startBut.setMargin(new Insets(3,3,3,3));
            startBut.addActionListener(new bl(bl.START,bp));
		resetBut =  new JButton(A[langIndex][1]);rp.add(resetBut );resetBut .setBounds(Bbx,By,Bw,Bh);
            resetBut.setMargin(new Insets(3,3,3,3));
            resetBut.addActionListener(new bl(bl.RESET,bp));
        nextBut =  new JButton(A[langIndex][2]);rp.add(nextBut );nextBut .setBounds(Bcx,By,Bw,Bh);
            nextBut.setMargin(new Insets(3,3,3,3));
            nextBut.addActionListener(new bl(bl.NEXT,bp));
        prevBut =  new JButton(A[langIndex][3]);rp.add(prevBut );prevBut .setBounds(Bdx,By,Bw,Bh);
            prevBut.setMargin(new Insets(3,3,3,3));
            prevBut.addActionListener(new bl(bl.PREV,bp));
		setGrey();
	}
/**************************************************************************/
    void setAircraft(aircraft Ac) { ac = Ac; }
    void setAirmap(airmap Am) { am = Am; }
    void setNavpanel(navpanel nP) { np = nP; }

    /**************************************************************************/
	void pressStartBut(){
		// When running, Relabel also calls ac.start(). The aircraft's next advance then only
		// records the time, so the paused interval is not integrated as one large step.
		Relabel(RunFlag=!RunFlag);
        if(RunFlag){
        ac.start();
        mp.showMsg(B[langIndex][0],true,false);
    }else{
        mp.showMsg(B[langIndex][1],true,false);
    }
	}
/**************************************************************************/
	void pressResetBut()
    {
    	route.getCurrent().reset();
		RunFlag=false;Relabel(false);
        ResetFlag=true;atualizar(B[langIndex][2]);
	}
/**************************************************************************/
	void pressNextBut()
    {
    	RunFlag=false;Relabel(false);
        route.getCurrent().setNext();atualizar(B[langIndex][1]);
	}
/**************************************************************************/
	void pressPrevBut()
    {
    	RunFlag=false;Relabel(false);
        route.getCurrent().setPrev();atualizar(B[langIndex][1]);
	}
/**************************************************************************/
    private void atualizar(String M){
        // Refreshes the map, then the navigation panel, then shows the message.
        am.atualizar();
        np.atualizar();
        mp.showMsg(M,true,false);
    }
/**************************************************************************/
	void stop(){
		// Also zeroes the aircraft's current speed, unlike pause(), which only clears the flag and
		// leaves the Start caption unchanged.
		RunFlag=false;Relabel(false);ac.stop();
	}
/**************************************************************************/
	void Relabel(boolean lRunning){
        setFont(font);
		if(lRunning) {
            startBut.setText(A[langIndex][4]);
            ac.start();
        }else{startBut.setText(A[langIndex][0]);}
	}
/**************************************************************************/
	void setGrey(){
        // Greying also resets every caption, so Start reads Start again even while RunFlag is
        // true; setBlack does the same.
        Color LG=Color.lightGray;
		startBut.setForeground(LG);
		resetBut.setForeground(LG);
		nextBut.setForeground(LG);
		prevBut.setForeground(LG);
        setButtonText();
	}
/**************************************************************************/
	void setBlack(){
        Color B=Color.black;
		startBut.setForeground(B);
		resetBut.setForeground(B);
		nextBut.setForeground(B);
		prevBut.setForeground(B);
        setButtonText();
	}
    private void setButtonText(){
        startBut.setText(A[langIndex][0]);
        resetBut.setText(A[langIndex][1]);
        nextBut.setText(A[langIndex][2]);
        prevBut.setText(A[langIndex][3]);
    }
/**************************************************************************/
    boolean inFlight(){
        return RunFlag;
}
/**************************************************************************/
    void pause(){RunFlag=false;}
/**************************************************************************/
}//End of Class
