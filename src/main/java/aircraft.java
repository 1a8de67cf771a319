/**
 * Heading-up flight model; angles are in radians and distances and speeds in radians of arc. A
 * positive rateOfTurn lowers the heading.
 */
class aircraft implements navconst{
private static aircraft ac;
private static final double W   = 0.1,  //Max change of Rate Of Turn (rad/sec/sec)
                            ROT = 0.03, //Max Rate Of Turn (rad/sec)
                            V   = 0.002908882086600492,//Rate Of Turn above which speed is limited (rad/sec)
                            DH  = 0.5;  //Heading error to turn demand constant (rad)
private int Bias = 870;
private boolean FTT = true,
                STT = true,
                trace = false;
private double  sMAX=1000,//Max Speed (km/h)
                SPEED = 400,//Cruising Speed (km/h)
                LS = 300, //Stall speed  (km/h)
                WS = 20,  //Wind Speed   (km/h) 
                WD = 230, //Wind Direction (deg from north)
                Lat,      //Aircraft Latitude
                Lng,      //   Longitude
                deltaLat, //Latitude Increment
                deltaLng, //Longitude Increment
                H = 230,  //Initial Heading (deg)
                hdg,      //Current Heading
                track,    //Actual Track
                deltaHdg = 0, //Difference between Heading and Track
                reqHdg,       //Required Heading
                currentSpeed, //Current Speed
                rateOfTurn  = 0, //Current Rate Of Turn
                turnRadius = 10, //Turning Circle Radius
                CM,              //Closing Margin
                k=0.025,
                x=0,
                y=k/4,
                dx=k/10,
                CmdHgt, //Commanded Height (m)
                Hgt;    //Aircraft Height  (m)
private long lastTimeMillis;
/*************************************************/
    aircraft(boolean trace){ac = this;
        this.trace = trace;
        // The wind is entered as the direction it blows from; adding pi turns it into the
        // direction of drift, then wraps it to 0..2pi. Example: 230 deg becomes 50 deg, about
        // 0.873 rad.
        WD = RatAng((WD/DPR)+π);
        // KphRps is KPR (km per radian) times 3600, so km/h becomes rad/s. Example: 400 km/h
        // becomes about 1.745e-5 rad/s.
        WS      /= KphRps;
        SPEED   /= KphRps;
        // KPR, without the 3600, turns km into radians: 10 km is about 0.00157 rad.
        turnRadius /= KPR;
        // Closing margin is 2.1 turn radii, about 0.0033 rad with the default radius.
        CM=2.1*turnRadius;
        H/=DPR;
        LS /= KphRps;sMAX/=KphRps;//Stall speed  & Max speed in rad/s
    }
/*****************************************************/
//Turn Rate Dynamics and Acceleration
    void advance(double rh,double nextSpeed) {
        long currentTimeMillis = System.currentTimeMillis();
        // After a start or reset, the first call only stamps the time. Without this, dt would be
        // measured from 0 or would include the paused interval.
        if(FTT){
            lastTimeMillis = currentTimeMillis;
            FTT = false;return;}
        double dt = (currentTimeMillis - lastTimeMillis) / 1e3;
        lastTimeMillis = currentTimeMillis;
        reqHdg   = rh;
        // Drift (deltaHdg) is folded into the heading error so the track, not the nose, converges
        // on rh. Demand saturates at plus or minus 1 once the error passes DH = 0.5 rad.
        double reqdRoll = BipAng(hdg-rh-deltaHdg)/DH,//Turn demand
               roll = ROT * limitTo(reqdRoll,1);//Requested Rate Of Turn
        // Turn acceleration is capped at W, so the rate builds up over several steps rather than
        // jumping.
        double rot = BipAng(roll-rateOfTurn);
        rot = limitTo(rot,W);
        rateOfTurn += rot * dt;
        hdg = RatAng(hdg - rateOfTurn * dt);
        double roti=Math.abs(rateOfTurn);
        if(roti>V) {//Avoid ROT/0
            // Example: at the maximum 0.03 rad/s, nS = SPEED*0.1/0.03, about 3.33 times cruising
            // speed.
            double nS = ((SPEED*W)/roti);
            if(nS<nextSpeed) nextSpeed=nS;}
        // Speed moves toward nextSpeed by dt/6 of the gap. Example: dt = 1 s, from 0 toward 400
        // km/h gives 66.7 km/h.
        double deltaSpd = currentSpeed + ((nextSpeed-currentSpeed) * dt/6),//Speed change rate
               dist = deltaSpd * dt, //Aircraft Distance moved in t
               wDist= WS * dt;//Wind Distance moved in t
        currentSpeed=deltaSpd;
        if(currentSpeed < LS) wDist = 0;//no wind drift below stall speed
        double cLat = Math.cos(Lat);
        if(cLat!=0){//Compute Course Changes - At Poles, stay on the same Longitude
            // Dividing by cos(Lat) converts east distance into longitude, because meridians
            // converge toward the poles.
            deltaLng = (dist*Math.sin(hdg) + wDist*Math.sin(WD))/cLat;
            Lng += deltaLng;}
        deltaLat = dist*Math.cos(hdg) + wDist*Math.cos(WD);
        Lat += deltaLat;
        if(deltaLat!=0){//Calculate the Track Angle
            // deltaLng*cLat recovers the east distance, so the quadrant fixes below give a track
            // from north in 0..2pi. If deltaLat is 0, track keeps its previous value.
            track = Math.atan(Math.abs(deltaLng*cLat)/Math.abs(deltaLat));
            if(deltaLng<0){
                if(deltaLat<0) track += π;
                else track = Twoπ - track;
            }else if (deltaLat<0) track = π - track;
            deltaHdg=RatAng(hdg - track);
        }
        // Closes 0.5*speed/sMAX of the height gap per call, whatever dt is. Example: 400 of 1000
        // km/h closes 20% per call.
        Hgt +=  0.5*(currentSpeed/sMAX) * (CmdHgt - Hgt);
    }
/*****************************************************************/
/*                Reset & Init                                   */
/*****************************************************************/
    void reset(waypnt lwaypnt){//Place Aircraft at First Waypoint
        lwaypnt.resetDst();
        Lat = lwaypnt.getLat();
        Lng = lwaypnt.getLng();
        Hgt = lwaypnt.getHgt();
        hdg =  H;
        track  = H;
        deltaHdg = 0;
        // Makes the next advance only stamp the time.
        FTT = true;
        STT = true;
    }
/*------------------------------------------------------------*/
    void start(){
        // Resuming must not integrate the time spent stopped.
        FTT = true;
    }
/*------------------------------------------------------------*/
    void stop(){
        currentSpeed=0;
    }
/*****************************************************************/
/*                Getter Methods                                 */
/*****************************************************************/
    double getLat() {return    Lat;}    //Get Aircraft Latitude
/*------------------------------------------------------------*/
    double getLng() {return    Lng;}    //Get Aircraft Longitude
/*------------------------------------------------------------*/
    double getHdg() {return    hdg;}    //Get Aircraft Heading
/*------------------------------------------------------------*/
    void setHdg(double hdg){this.hdg=hdg;}//Force Aircraft onto another heading
/*------------------------------------------------------------*/
    double getRqH() {return  reqHdg;}   //Get Aircraft Requested Heading
/*------------------------------------------------------------*/
    double getSPEED(){return SPEED;}   //Get Aircraft Cruising Speed
/*------------------------------------------------------------*/
    double getSpd() {//Get Aircraft Speed
        // Side effect: the stored speed itself is clamped, not only the returned value.
        if(currentSpeed>sMAX) currentSpeed=sMAX;
        return   currentSpeed;}
/*------------------------------------------------------------*/
    double getROT() {return -rateOfTurn;}//Get Aircraft Rate Of Turn
/*------------------------------------------------------------*/
    double getTCR() {return turnRadius;} //Get Aircraft Turn Circle Radius
/*------------------------------------------------------------*/
    double getCM() {return  CM;}        //Get Aircraft Closing Margin
/*------------------------------------------------------------*/
    double getHgt() {return    Hgt; }   //Get Aircraft Z
/*------------------------------------------------------------*/
    void setHgt(double H){Hgt=H;}       //Force Aircraft Height
/*------------------------------------------------------------*/
    void setCmdHgt(double H){CmdHgt=H;} //Set Aircraft Commanded Height
/*------------------------------------------------------------*/
    double getAPD() {                   //Get Aircraft Ahead Point Distance
        // TkphRPS equals 1000 km/h in rad/s, the initial sMAX. The distance
        // therefore grows from one turn radius at rest to two at that speed.
        return turnRadius*(1 + (currentSpeed/TkphRPS));}
/*------------------------------------------------------------*/

/*****************************************************************/
/*            Some convenient math....                           */
/*****************************************************************/
    double BipAng(double Angle)//Limit angle to -pi < Angle <= +pi
    {while (Angle > +π) Angle -= Twoπ;
     while (Angle <= -π) Angle += Twoπ;
     return Angle;}
/*****************************************************************/
    double RatAng(double Angle)//Limit angle to 0 <= Angle < 2pi
    {while (Angle >=  Twoπ) Angle -= Twoπ;
     while (Angle <  0) Angle += Twoπ;
     return Angle;}
/*****************************************************************/
    private double limitTo(double A,double lt){
        // lt is assumed non-negative; the clamp is symmetric about zero.
        if(A>lt) A=lt;
        else if(A<-lt)A=-lt;
        return A;}
}//end of class aircraft
