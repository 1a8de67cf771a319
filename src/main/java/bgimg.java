/*
 * Paints the static backdrop of the main window: a blue fill, three panel-coloured boxes, the
 * field captions, and the map-size and refresh-rate choices. The text comes from the row of each
 * table chosen by L, and positions come from the constructor arguments.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class bgimg extends JPanel {

    private static final long serialVersionUID = 9L;
    private static bgimg bgi;
    private Color ABC = new Color(48,64,128);//AddedBackgroundColour
    private Color fg;
    private movmap mm;
    private int Ny,Am,Sx,Sy,Px,Py,L;
    /**
     * Each language row holds 16 captions, eight for the waypoint group and then eight for the
     * aircraft group, matching the loop in paint.
     */
    private String[][] ANN ={{"WAYPOINT",
        "  Name","  Latitude","  Longitude","  Altitude (m)","  Distance (km)","  Bearing","  Radial"
        ,"AIRCRAFT","  Latitude","  Longitude","  Altitude (m)","  Speed (km/h)","  Heading"
        ,"  Req'd Hdg","  Turn Rate"}
        ,{"VIAPONTO","  Nome","  Latitude","  Longitude","  Altitude (m)","  Distância (km)","  Rolamento",
        "  Radial",
        "AERONAVE","  Latitude","  Longitude","  Altitude (m)","  Velocidade km/h","  Direção","  Dir. Requerida","  Taxa de Turno"}};
    private String[][] PNN ={{" Refresh Rate:",  " 1000 ms"," 200 ms"," 40 ms"},
                            {" Tax/Atualização:"," 1000 ms"," 200 ms"," 40 ms"}};
    private String[][] SNN ={{" Map Size (km)"," 300 x 300"," 200 x 200"," 100 x 100"},
                            {" Tam/Mapa (km)"," 300 x 300"," 200 x 200"," 100 x 100"}};

///////////////////////////////////
	bgimg(movmap MM,int A,int B,int C,int D,int E,int F,Color fg,int lLang){
        mm=MM;Ny=A;Am=B;Sx=C;Sy=D;Px=E;Py=F;this.fg=fg;bgi=this;
        // L indexes the first dimension of ANN, PNN and SNN, so only 0 or 1 is valid.
        L=lLang;
    }
///////////////////////////////////
	@Override
	public void paint(Graphics g){
        g.setColor(ABC);
        g.fillRect(0,0,620,530);
		//draw panel background
        g.setColor(mm.getPanelColour());
        g.fillRect( 15,65,138,300);
        g.fillRect( 15,377,130,89);
        g.fillRect(160,377,130,89);
		//draw field names panel
		Font f= new Font("Serif",Font.BOLD,12);
        getFontMetrics(f);
		int h=17;
        g.setFont(f);
		g.setColor(fg);
	    int t=Ny+h+5;
        for(int i=0;i<16;i++){
            g.drawString(ANN[L][i],Am+10,t);
            // An extra 13 px after the eighth caption separates the waypoint and aircraft groups.
            t+=h;if(i==7) t+=13;
        }

        int sh=18;
        //MapSize View per side (km)
        g.drawString(SNN[L][0],Sx+5,Sy+h);t=Sy+sh+sh+4;
        for(int i=1;i<4;i++){
            g.drawString(SNN[L][i],Sx+25,t);t+=sh;}
        g.drawString(PNN[L][0],Px+5,Py+sh);t=Py+sh+sh+4;
        for(int i=1;i<4;i++){
            g.drawString(PNN[L][i],Px+25,t);t+=sh;}
    }//END paint
}//End of class
