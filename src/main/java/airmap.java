/*
 * Draws a 300 by 300 pixel heading-up map centred on the aircraft. atualizar reads the map scale,
 * the aircraft heading and the current, previous and next waypoints. It projects every waypoint
 * through dbToXy into the parallel name, xx, yy, H and V arrays, notes which entry is the current
 * waypoint, then requests a repaint. paint only reads those cached values, so atualizar must run
 * before each paint for the map to show fresh data.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

class airmap extends JPanel implements navconst{
    private static final long serialVersionUID = 14L;
    private static airmap am;
    private aircraft ac;
    private movmap MM;
    private loader ld;
    private selmap sm;
    private waypnt prev,current,next;
    private boolean podePaint=false,ToFlag,inRange=true;
    private int MNVW = 100,
                    X = 150,Y = 150,
                   CX = X+115,CY = Y+115,//Compass Offset
                   X1 = X>>3,X2 = X1+X,//Label placement threshold
                   x=100,y=100,//Temp vars
                   v_count=0,cw=0;//visible waypoint count, current waypoint index
    private String name[] = new String[MNVW];
    private int[] xx = new int[MNVW],
                  yy = new int[MNVW];
    private int z = 7, hz = 3;//hz is x,y offset from centre
    private int fh,fa,Nw;//fa: half Font Ascent, Nw: half width of "N"
    /**
     * InM and OutM cap the inbound and outbound line lengths; they are in waypoint distance units,
     * before scaling by S.
     */
    private double S,MapSize,InM=0.00785398163375,OutM=0.00471238898025,//Scale/mapSize
                   h,v,Dst,ah,angle,
                   pbp,bp,wigp,INRAD,CM,sCM,PWD,DL,DST;
    private double[] H = new double[MNVW],
                     V = new double[MNVW];
    private Graphics g;
    private Font font;
    private FontMetrics fm;
    private Color GCC = new Color(127,255,127),//Turning Circle Colours
                  RCC = new Color(255,127,127),
                  SRC = new Color(255,255,255),
                  fg;
/*************************************************************************/
    airmap(movmap MM,Color fg,aircraft lac,selmap lsm){
        this.MM=MM;am=this;this.fg=fg;ac=lac;sm=lsm;
        font = new Font("Serif",Font.BOLD,12);
        fm= getFontMetrics(font);
        fa=fm.getAscent()>>1;Nw=(fm.stringWidth("N"))/2;
    }
/*************************************************************************/
   void setLoader(loader lld){
       ld=lld;
    }
/*************************************************************************/
    void atualizar(){
        S = sm.getScale();
        MapSize  = sm.getMapSize();
        ah = ac.getHdg();
        CM   = ac.getCM();
        sCM = ac.getTCR() * S;//Scaled Turning Circle Radius
        current = waypnt.getCurrent();
        // Every bearing below has the aircraft heading subtracted, so the map is drawn heading-up.
        bp      = current.getrBrg()  - ah;
        INRAD   = current.getInRad() - ah;//Inbound Radial
        PWD     = current.getPWD()/2.0;   //Prev Way Dist - halved
        DL      = current.getDL() * S*2.0;//Distance Left - scaled
        DST     = current.getDST()/2.0;   //DST - halved
        ToFlag  = wpenc.getCurrent().getToFlag();
        prev = current.getPrev();prev.DandB();
        pbp = prev.getrBrg()  - ah;
        next = current.getNext();next.DandB();
        wigp = next.getrBrg() - ah;
        angle =current.getOutRad()  - ah;
        v_count=0;
        // cw stays -1 when the current waypoint is off screen, and paint then draws no turning
        // circles or radial lines.
        cw=-1;//Current Waypnt#
        int i=0,wc=waypnt.getTotal();
        // dbToXy leaves its results in the fields x, y, h and v. They are copied here before the
        // next call overwrites them.
        while(i<wc) {
            waypnt wp = waypnt.getRef(i++);
            if (dbToXy(wp)){
                name[v_count]=wp.getName();
                xx[v_count]=x;H[v_count]=h;
                yy[v_count]=y;V[v_count]=v;
                if(wp==current)cw=v_count;
                v_count++;
            }
        }
        // inRange is false only when the current waypoint has distance and bearing data and its
        // distance exceeds its range. paint then adds two direction lines.
        if(current.DandB()&&current.getDst()>current.getRange())inRange=false;
        else inRange=true;
    repaint();
    }
/*************************************************************************/
     private boolean dbToXy(waypnt w){
        // Rejects waypoints without distance and bearing data, and points outside the square of
        // half-size X by Y. Zero distance maps to the centre. Example: Dst*S = 100 at relative
        // bearing π/2 gives h = 100, v = 0, so x = 250, y = 150. Screen y is Y - v because Swing y
        // grows downward.
        if(w.DandB()==false)return false;
             if((Dst = w.getDst())==0){
                 x=X;y=Y;h=0;v=0;return true;}
            double d=Dst * S;
            double r=w.getrBrg() - ah;
        h= d * Math.sin(r);v = d * Math.cos(r);
        x=(int)Math.rint(h);y=(int)Math.rint(v);
            if(Math.abs(x)>X || Math.abs(y)>Y) return false;
            x+=X;y=Y-y;
        return true;}
/*************************************************************************/
/*                        Paint                                          */
/*************************************************************************/
    @Override
    public void paint(Graphics g){
        // Nothing is drawn until the loader reports that defaults are loaded. After that the check
        // is skipped.
        if(podePaint==false){
            if(ld.DefaultsLoaded()){
                podePaint=true;
            }else{return;}
        }
        int px1,py1;
        g.setColor(MM.getPanelColour());
        g.fillRect(0,  0,300, 300);
        g.setFont(font);
        //Draw important turning circle stuff...
        for(int i=0;i<v_count;i++){
            x=xx[i];y=yy[i];h=H[i];v=V[i];
            if(i==cw){
                // Two circles of radius sCM are dotted at an angular step of MapSize radians.
                // Their centres lie one turn radius either side of the outbound radial: green on
                // its right, red on its left.
                double si=Math.sin(angle),co=Math.cos(angle),
                       sd=si*sCM,cd=co*sCM,
                       ln=0.0;
                //Closing Margin Circles
                while(ln<Twoπ){
                    double hd = sCM * Math.sin(ln),
                           vd = sCM * Math.cos(ln);
                    px1=x+(int)Math.rint(hd + cd);
                    py1=y-(int)Math.rint(vd - sd);
                    g.setColor(GCC);
                    g.drawLine(px1,py1,px1,py1);
                    px1=x+(int)Math.rint(hd - cd);
                    py1=y-(int)Math.rint(vd + sd);
                    g.setColor(RCC);
                    g.drawLine(px1,py1,px1,py1);
                    ln+=MapSize;
                }
                DST=DST>OutM?OutM:DST;
                double sDST=DST*S;
                g.setColor(SRC);
                g.drawLine(x,y,X+(int)Math.rint(h + sDST * si),Y-(int)Math.rint(v + sDST * co));
                si = Math.sin(INRAD);
                co = Math.cos(INRAD);
                PWD=PWD>InM?InM:PWD;
                // The inbound line is drawn only when the capped previous-waypoint distance
                // exceeds the closing margin. It runs from CM out to PWD along the inbound radial,
                // with a parallel copy shifted sideways by DL pixels.
                if(PWD>CM){double sPWD=PWD*S,
                                  csd=CM*S*si,ccd=CM*S*co,
                                  psd=sPWD*si,pcd=sPWD*co;
                    g.drawLine(X+(int)Math.rint(h + csd),Y-(int)Math.rint(v + ccd),
                      X+(int)Math.rint(h + psd),Y-(int)Math.rint(v + pcd));
                 //Distance Left Line
                    cd=DL*co;
                    sd=DL*si;
                    g.drawLine(X+(int)Math.rint(h + csd - cd),Y-(int)Math.rint(v + ccd + sd),
                    X+(int)Math.rint(h + psd - cd),Y-(int)Math.rint(v + pcd + sd));
                }
            }//i==cw
            g.setColor(fg);
            g.fillOval(x-hz,y-hz,z,z);
            String N=name[i];
            // In the left part of the map the label starts 3 px right of the dot; otherwise it
            // ends 2 px left of it. x is reloaded on the next iteration.
            if(x<X2) x+=hz+3;
            else     x-=hz+2+fm.stringWidth(N);
            g.drawString(N,x,y+fa);
        }
        if(inRange==false){
            double p,wogp;
            // With ToFlag, magenta points at the current waypoint and orange at the previous one.
            // Otherwise magenta points at the next waypoint and orange at the current one. Both
            // lines run 100 px from the centre.
            if(ToFlag){
    p=pbp;wogp=bp;
}
            else{
    p=bp;wogp=wigp;}
            g.setColor(Color.magenta);
            g.drawLine(X,Y,X + (int)(100 * Math.sin(wogp)),Y - (int)(100   * Math.cos(wogp)));
            g.setColor(Color.orange);
            g.drawLine(X,Y,X + (int)(100 * Math.sin(p)),Y - (int)(100  * Math.cos(p)));
        }

        // Draw centre Cross
        g.setColor(Color.white);
        g.drawLine(140,150,160,150); //horizontal line
        g.drawLine(150,140,150,160); //vertical line
        //Draw map Cross
        g.drawLine(150,0,150,10); //vertical line
        g.drawLine(150,290,150,300); //vertical line
        g.drawLine(0,150,10,150); //horizontal line
        g.drawLine(290,150,300,150); //horizontal line
        double sih = Math.sin(ah), coh = Math.cos(ah);
        //Draw Compass Letters
        g.setColor(SRC);
        // North sits at relative bearing -ah, so the N is placed 23 px from (CX, CY) along (-sin
        // ah, -cos ah) in screen terms. The two bars reach 15 px either side.
        g.drawString("N",CX- (int)(23 * sih)-Nw,CY- (int)(23 * coh)+fa);
        g.drawLine(CX- (int)(15 * sih),CY- (int)(15 * coh),
                   CX+ (int)(15 * sih),CY+ (int)(15 * coh));
        g.drawLine(CX+ (int)(15 * coh),CY- (int)(15 * sih),
                   CX- (int)(15 * coh),CY+ (int)(15 * sih));
    }//end paint
}
