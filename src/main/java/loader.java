/**
 * Supplies the GUI with built-in flight routes in two stages, both run by routeDataLoaded. The
 * first stage counts each route's rows and starred rows and fills the route selector. The second
 * stage builds a waypnt for every row of the selected route, adds the starred ones to a route
 * object and to the waypoint selector, and then refreshes the map and navigation panels. loadPhase
 * gates the work: a positive value makes the next routeDataLoaded call run whichever stages are
 * missing, and the value is then reset to 0. loadRoute switches the selected route and sets
 * loadPhase to 1, so that the following call reloads the waypoints.
 */
class loader {

    /**
     * Rows are indexed by lang (0 or 1). Column 0 is shown before the route names load, column 1
     * before the waypoints load, and column 2 when loading is done, so every row needs all three
     * entries.
     */
    private static final String messages[][] = {
            { "Loading route names...",
              "Loading waypoints...",
              "Flight ready to depart." }
        ,
            { "Carregando nomes de rota...",
              "Carregando viapontos...",
              "Vôo pronto para partir." }
    };

    /**
     * One display name per raFeat row, in the same order. nRoutes is taken from this length, so
     * raFeat must have at least this many rows.
     */
    private static final String raName[] = {
        "Stansted -> Belo Horizonte",
        "Stansted -> Edinburgh",
        "Stansted -> Marseilles",
        "Stansted -> Seattle",
        "Carlos Prates -> Rio Quente",
        "Carlos Prates -> São Francisco"
    };

    /**
     * Fixed-column records. Column 0 is '*' for a point flown on the route and blank for a feature
     * that is only built, not routed. Columns 1-7 hold latitude in arc seconds (negative is south)
     * and columns 9-15 hold longitude (negative is west). Columns 16-20 hold an optional integer
     * (blank reads as 0), and the name starts at column 22. For example, "* 186780     780  106
     * Stansted" gives 186780, 780, 106 and "Stansted".
     */
    private static final String raFeat[][] = {
        {
            "* 186780     780  106 Stansted"
            , "* 186000    -780  130 Barnet"
            , "* 184440   -2100  154 Guildford"
            , "* 182880   -3900    7 Portsmouth"
            , "* 178020   -9120    0 St.Peter Port"
            , "* 172800  -14760    6 Quimper"
            , "* 154800  -27240  465 Lugo"
            , "* 152400  -28260  132 Ourense"
            , "* 150060  -31800  104 Porto"
            , "* 117601  -60927  400 Funchal"
            , "*  60273  -82613   54 Sal-Cape Verde"
            , "* -13260 -138300   21 Fortaleza"
            , "* -15120 -138720  865 Baturité"
            , "* -17880 -140460  193 Quixadá"
            , "* -18720 -141480  191 Quixeramobim"
            , "* -20100 -141720  183 Senador Pompeu"
            , "* -21960 -142020  317 Acopiara"
            , "* -22860 -141480  222 Iguatu"
            , "* -25020 -140280  259 Aurora"
            , "* -25980 -141360  429 Juàzeiro do Norte"
            , "* -27300 -141480  648 Jardim",
            "* -29100 -142500  392 Parnamirim",
            "* -32400 -143640  364 Curaçá",
            "* -33180 -145080  383 Petrolina",
            "* -37680 -144660  538 Senhor do Bonfim",
            "* -40260 -145860  463 Jacobina",
            "* -41520 -148200 1100 Morro de Chapéu",
            "* -44400 -148440  394 Lençóis",
            "* -46800 -148920 1077 Mucugê",
            "* -49740 -148680  520 Ituacu",
            "* -51120 -150000  454 Brumado",
            "* -54300 -153900  582 Monte Azul",
            "* -60240 -157920  661 Montes Claros",
            "* -61560 -157740  698 Bocaiúva",
            "* -65640 -156840 1288 Diamantina",
            "* -67200 -155100  722 Sabinópolis",
            "* -69240 -154860  458 Ferros",
            "* -70620 -155640  766 Itabira",
            "* -70680 -158280  739 Tancredo Neves"
            , "  185400    -300      London"
            , "  183000    -540      Brighton"
            , "  183240   -5040      Southamption"
            , "  189240    4620      Norwich"
            , "  190560    4680      Cromer"
            , "  186840    3300      Colchester"
            , "  186300   -4500      Oxford"
            , "  186900   -7500      Cheltenham"
            , "  175500  -16920      Brest"
            , "  182280   10980      Lille"
            , "  139400  -32901      Lisboa"
            , "  139400  -32901   32 Lisboa"
            , "  119017  -58802      Vila Baleira"
            , "  177300   14400      Reims"
            , "  178020    3840      Rouen"
            , "  179400   11760      St Quentin"
            , "  175740   14580      Troyes"
            , "  166320   22140      Geneva"
            , "  162720   20520      Grenoble"
            , "  163620   15720      St Etienne"
            , "   61305  -91158      Monte Trigo"
            , "   59818  -87469      Ribeira Brava"
            , "   53759  -84648      Praia"
            , "   60756  -89933      Mindelo"
            , "  101850  -59865      Tenerife"
            , "  156720   25200      Cannes"
            , "  157020   13920      Montpellier"
            , "  155400   21300      Toulon"
            , "  144000     600      Le Mans"
        }
        ,
        {
            "* 186780     780  106 Stansted"
            , "* 187980    -480    6 Cambridge"
            , "* 190620   -4200   46 Nottingham"
            , "* 193680   -5640   63 Leeds"
            , "* 197940   -5820   54 Newcastle"
            , "* 201420  -11520   47 Edinburgh"
            , "  185400    -300   11 London"
            , "  183000    -540   29 Brighton"
            , "  183240   -5040      Southamption"
            , "  189240    4620      Norwich"
            , "  190560    4680      Cromer"
            , "  186840    3300      Colchester"
            , "  186300   -4500      Oxford"
            , "  186900   -7500      Cheltenham"
            , "  192300  -10800      Liverpool"
            , "  194940  -16140      Douglas"
            , "  193560   -9720      Preston"
            , "  194880  -11700      Barrow"
            , "  192180   -5280      Sheffield"
            , "  191340    1200      Skegness"
            , "  193500   -1200      Hull"
            , "  196620   -4440      Redcar"
            , "  195420   -1440      Scarborough"
            , "  188700  -14760      Aberystwyth"
            , "  189840  -13980      Dolgellau"
            , "  191880  -16680      Holyhead"
            , "  206940  -15120      Inverness"
            , "  204480  -18480      Ft William"
            , "  208440  -18600      Ullapool"
            , "  207060  -20340      Shieldaig"
            , "  203340  -10800      Dundee"
            , "  205740   -7560      Aberdeen"
        },
        {
            "* 186780     780  106 Stansted"
            , "* 184020    4740    5 Dover"
            , "* 183420    6960   18 Calais"
            , "* 179640    8160   33 Amiens"
            , "* 175800    8400   35 Paris"
            , "* 172080   12720  155 Auxerre"
            , "* 170400   18000  242 Dijon"
            , "* 166740   17400  175 Macon"
            , "* 164760   17400  173 Lyons"
            , "* 161820   17640  128 Valence"
            , "* 158220   17400   23 Avignon"
            , "* 155880   19380   75 Marseilles"
            , "  185400    -300      London"
            , "  183000    -540      Brighton"
            , "  183240   -5040      Southamption"
            , "  189240    4620      Norwich"
            , "  190560    4680      Cromer"
            , "  186840    3300      Colchester"
            , "  186300   -4500      Oxford"
            , "  186900   -7500      Cheltenham"
            , "  175500  -16920      Brest"
            , "  182280   10980      Lille"
            , "  177300   14400      Reims"
            , "  178020    3840      Rouen"
            , "  179400   11760      St Quentin"
            , "  175740   14580      Troyes"
            , "  166320   22140      Geneva"
            , "  162720   20520      Grenoble"
            , "  163620   15720      St Etienne"
            , "  156720   25200      Cannes"
            , "  157020   13920      Montpellier"
            , "  155400   21300      Toulon"
            , "  144000     600      Le Mans"
        },
        {
            "* 186780     780  106 Stansted"
            , "* 189000   -6900  140 Birmingham"
            , "* 192600   -8100   38 Manchester"
            , "* 197640  -10500   29 Carlisle"
            , "* 201120  -15240   40 Glasgow"
            , "* 203100  -19800   29 Oban"
            , "* 209520  -22980   38 Stornoway"
            , "* 231000  -79020   22 Reykjavik"
            , "* 234000 -225000    0 Cape Mercy"
            , "* 231240 -275520   50 Cape Dorset"
            , "* 223800 -336600    0 Tavani"
            , "* 192600 -408600  645 Edmonton"
            , "* 178200 -430200  385 Penticton"
            , "* 175500 -440820   22 Bellingham"
            , "* 171660 -440100  158 Seattle"
            , "  170100 -441000      Tacoma"
            , "  172800 -439800      Everett"
            , "  177300 -443400      Vancouver"
            , "  174600 -444300      Victoria"
            , "  173220 -444600      Port Angeles"
            , "  169200 -445800      Aberdeen"
            , "  166560 -445800      Astoria"
            , "  171000 -433020      Wenatchee"
            , "  178800 -449400      Port Alberni"
            , "  177000 -446400      Nanaimo"
            , "  185400    -300   11 London"
            , "  183000    -540      Brighton"
            , "  183240   -5040      Southamption"
            , "  189240    4620      Norwich"
            , "  190560    4680      Cromer"
            , "  186840    3300      Colchester"
            , "  186300   -4500      Oxford"
            , "  186900   -7500      Cheltenham"
            , "  192300  -10800      Liverpool"
            , "  194940  -16140      Douglas"
            , "  193560   -9720      Preston"
            , "  194880  -11700      Barrow"
            , "  192180   -5280      Sheffield"
            , "  191340    1200      Skegness"
            , "  193500   -1200      Hull"
            , "  196620   -4440      Redcar"
            , "  195420   -1440      Scarborough"
            , "  188700  -14760      Aberystwyth"
            , "  189840  -13980      Dolgellau"
            , "  191880  -16680      Holyhead"
            , "  206940  -15120      Inverness"
            , "  204480  -18480      Ft William"
            , "  208440  -18600      Ullapool"
            , "  207060  -20340      Shieldaig"
            , "  203340  -10800      Dundee"
            , "  205740   -7560      Aberdeen"
        },
        {
            "* -71674 -158360  928 Carlos Prates"
            , "* -71883 -159119  860 Betim"
            , "  -71496 -160589      Pará de Minas"
            , "  -70077 -159299      Sete Lagoas"
            , "  -71786 -162687      Araújos"
            , "  -71918 -163758      Lagoa da Prata"
            , "  -73073 -163971      Arcos"
            , "  -73661 -163563      Formiga"
            , "  -72069 -165462      Bambui"
            , "  -68420 -166498      Carmo do Paranaiba"
            , "  -69504 -165804      São Gortado"
            , "* -71563 -161945  712 Nova Serrana"
            , "  -71054 -162910      Bom Despacho"
            , "  -71467 -163487      Moema"
            , "* -71219 -164456  675 Luz"
            , "  -71388 -165313      Corrego Danta"
            , "* -70909 -166211 1050 Campos Altos"
            , "  -70537 -168990      Araxá"
            , "  -68202 -168028      Cruzeiro da Fortaleza"
            , "* -70142 -167574  895 Ibiá"
            , "* -68199 -169173  965 Patrocinio"
            , "  -66867 -167479      Patos de Menas"
            , "* -68342 -170861  951 Iraí de Minas"
            , "  -67432 -170992      Monte Carmelo"
            , "  -68073 -173745      Uberlândia"
            , "  -71090 -172563      Uberaba"
            , "  -68961 -163615      Abaeté"
            , "  -69128 -161787      Pompéu"
            , "* -67959 -172539  975 Trevo 1"
            , "* -67817 -172648  999 Trevo 2"
            , "  -72489 -161594      Divinópolis"
            , "* -67121 -173458 1023 Araguari"
            , "* -66754 -174284 1019 Trevo 3"
            , "  -65966 -174828      Ponte"
            , "* -65308 -174813 1014 Corumbaíba"
            , "  -65043 -174984      Ponte"
            , "  -64705 -175128      Marzagão"
            , "* -64006 -175564  663 Rio Quente"
        },
        {
            "* -71674 -158360  928 Carlos Prates"
            , "  -69605 -159292  761 Sete Lagoas"
            , "  -69414 -159873  761 Paraopeba"
            , "* -68930 -160353  672 JK-Curvelo"
            , "* -67496 -160009  633 Curvelo"
            , "* -66254 -160052  999 Corinto"
            , "* -65202 -159363  534 Augusto de Lima"
            , "  -64331 -159023      Buenópolis"
            , "* -64006 -158928  781 Joaquim Felicio"
            , "* -62263 -158166  694 Engenheiro Navarro"
            , "* -61615 -157757  698 Bocaiúva"
            , "* -60184 -157938  661 Montes Claros"
            , "* -58640 -158943  600 Mirabela"
            , "  -58275 -159168      Trevo 2"
            , "* -58339 -159943  908 Brasília de Minas"
            , "* -56805 -161479  918 São Francisco"
        }
    };
    /**
     * Greater than 0 means a load is pending for the next routeDataLoaded call; 0 means nothing
     * more is attempted. msgpanel's retry sets it back to 1 through setlp, but only when it
     * exceeds 3.
     */
    private int loadPhase;

    /**
     * thisRoute is the selected row of raFeat. noFeats and noWPs are that route's total and
     * starred row counts, copied from rfLen and rwLen, which loadRoutes fills per route.
     */
    private int
        nRoutes, thisRoute, noWPs, noFeats, rfLen[], rwLen[], lang;

    /**
     * Scratch fields. format overwrites raCode with a hemisphere letter, so it no longer holds the
     * integer code that loadWaypoints parsed.
     */
    private String raText, raCode;

    private aircraft Aircraft;

    private dandb DandB;

    private route theRoute;

    private waypnt thisWP;

    private routesel Rsel;

    private selwp WPsel;

    private butpanel BPanel;

    private msgpanel MsgPanel;

    private airmap AirMap;

    private navpanel NavPanel;

    /**
     * nRoutesKnown is set once loadRoutes finishes. wpsLoaded is cleared by loadRoute and set at
     * the end of loadWaypoints.
     */
    private boolean
        nRoutesKnown, wpsLoaded, trace;

    /**
     * Only stores the panels and sizes the per-route count arrays; nothing is loaded here. Because
     * loadPhase starts at 1, the first routeDataLoaded call loads both stages. DandB comes from
     * the geoid selector and is handed to every waypnt.
     */
    loader(int LSty, int lang, String codeBase, movmap MovMap,
            msgpanel MsgPnl, routesel Rsel, selwp WPsel,
            aircraft aircraft, airmap AirMap,
            navpanel NavPnl, selgeoid SelGeoid,
            butpanel BPan, boolean trc) {
        loadPhase = 1;
        nRoutes = raName.length;
        thisRoute = 0;
        this.noFeats = this.noWPs = 0;
        this.rfLen = this.rwLen = null; // Not yet known!
        this.lang = 0;
        raText = raCode = "";
        nRoutesKnown = wpsLoaded = false;
        this.Aircraft = aircraft;
        this.Rsel = Rsel;
        this.WPsel = WPsel;
        this.BPanel = BPan;
        this.MsgPanel = MsgPnl;
        this.NavPanel = NavPnl;
        this.AirMap = AirMap;
        this.lang = lang;
        this.trace = trc;
        DandB = SelGeoid.getDandB();
        rfLen = new int[nRoutes];
        rwLen = new int[nRoutes];
    }

    /**
     * rn must lie in 0..nRoutes-1. Call this after loadRoutes: before that, rfLen and rwLen are
     * still all zero and the route would be built empty. It only prepares the new route, sized to
     * its starred count, and leaves the actual waypoint loading to the next routeDataLoaded call.
     */
    void loadRoute(int rn) {
        thisRoute = rn;
        wpsLoaded = false;
        // Static call made before any waypnt for the new route is built.
        waypnt.killAll();
        noFeats = rfLen[thisRoute];
        noWPs = rwLen[thisRoute];
        theRoute = new route(
            noWPs, Aircraft, BPanel, trace
        );
        WPsel.clearWaypoints(noWPs);
        // Without this, routeDataLoaded would not reload, because it only acts while loadPhase is
        // above 0.
        loadPhase = 1;
    }

    /**
     * movmap calls this on every tick. Names must come first, because loadRoutes calls
     * loadRoute(0), which creates theRoute and sets the counts that loadWaypoints needs. On the
     * very first call both stages therefore run in one go. Returns true only when both flags are
     * set.
     */
    boolean routeDataLoaded() {
        if (loadPhase > 0) { // for Try again button
            // Skipped after a successful first stage, so a retry reloads only the waypoints.
            if (!nRoutesKnown) loadRoutes();
            if (!wpsLoaded) loadWaypoints();
            // Runs after both stages, which cancels the loadPhase = 1 that loadRoute set inside
            // loadRoutes. Without a later setlp(1) or loadRoute call, a failed stage is not
            // retried.
            loadPhase = 0;
        }
        return nRoutesKnown && wpsLoaded;
    }

    /**
     * Example: the Edinburgh row has 32 entries, 6 of them starred, so rfLen[1] = 32 and rwLen[1]
     * = 6.
     */
    private void loadRoutes() {
        MsgPanel.showMsg(messages[lang][0], true, false);
        Rsel.clearRoutes(nRoutes);
        for (int rn = 0; rn < nRoutes; rn++) {
            raText = raName[rn];
            int lfr = raFeat[rn].length, lwr = 0;
            rfLen[rn] = lfr;
            for (int f = 0; f < lfr; f++) {
                // Only the first character decides; rows with a blank first column count as
                // features but not as waypoints.
                if (raFeat[rn][f].charAt(0) == '*') lwr++;
            }
            rwLen[rn] = lwr;
            Rsel.addRoute(raText);
        }
        Rsel.installRoutes(); // Force Route Name combo-
        // boxes to appear 'on-screen'.
        nRoutesKnown = true;
        loadRoute(0); // First get sizes & names of all
        // routes, then actually fetch
        // waypoints of selected one.
    }

    /**
     * Walks every row of thisRoute in order, so waypoints enter theRoute and the selector in the
     * order they are listed. After all rows are processed, theRoute is initialised and reset, the
     * selector is shown, the flag is set, and the map and navigation panels are refreshed.
     */
    private void loadWaypoints() {
        MsgPanel.showMsg(messages[lang][1], true, false);
        for (int f = 0; f < noFeats; f++) {
            raText = raFeat[thisRoute][f];
            int s = 0;
            // When the columns are blank, s stays 0. A non-numeric value makes parseInt throw
            // NumberFormatException, which is not caught here.
            raCode = raText.substring(16, 21).trim();
            if (!raCode.equals("")) {
                s = Integer.parseInt(raCode);
            }
            // A waypnt is built for every row, starred or not; only starred ones are added to
            // theRoute below.
            thisWP = new waypnt(
                secRad(raText, 1, 8),
                secRad(raText, 9, 16), s,
                raText.substring(22), Aircraft, DandB
            );
            if (raText.charAt(0) == '*') {
                theRoute.AddWayPnt(thisWP);
                // The selector shows the text produced by interpret rather than the raw record.
                WPsel.addWaypoint(interpret(raText));
            }
        }
        // init runs only after every waypoint has been added, and reset follows it.
        theRoute.init();
        theRoute.reset();
        WPsel.installWaypoints();
        wpsLoaded = true;
        AirMap.atualizar();
        NavPanel.atualizar();
        BPanel.setBlack();
        MsgPanel.showMsg(messages[lang][2], true, false);
    }

    /**
     * Parses columns from..to-1 as whole arc seconds and scales them by π/648000, since 648000
     * seconds make 180° (π radians). For example, 186780 gives about 0.9055 rad.
     */
    private double secRad(String
            s, int from, int to) {
        return Integer.parseInt(s.
               substring(from, to).trim()
        ) * navconst.π / 648000.0;
    }

    /**
     * Builds a readable label. For the Stansted record it gives "51:53:00N " + "000:13:00E " + "
     * 106" + " Stansted".
     */
    private String interpret(String s) {
        return
            format(Integer.parseInt(s.
                   substring(1, 8).trim()
            ), true)
            +
            format(Integer.parseInt(s.
                   substring(9, 16).trim()
            ), false)
            +
            s.substring(16, 21) +
            s.substring(21);
    }

    /**
     * Signed arc seconds become deg:min:sec plus a hemisphere letter and a trailing space. Degrees
     * are padded to 2 digits for latitude and 3 for longitude, and zero counts as N or E. For
     * example, latitude -13260 gives "03:41:00S ". As a side effect, raCode is overwritten with
     * the letter.
     */
    private String format(int s, boolean lat) {
        String aux;
        if (s < 0) {
            if (lat) raCode = "S";
            else raCode = "W";
            s = -s;
        } else {
            if (lat) raCode = "N";
            else raCode = "E";
        }
        // Minutes and seconds are taken before s is reduced to whole degrees, because both need
        // the full second count: 186780 % 3600 = 3180, which is 53 minutes and 0 seconds.
        int min = (s % 3600) / 60;
        int sec = s % 60;
        s /= 3600;
        aux = "" + s;
        int n = 3;
        if (lat) n = 2;
        while (aux.length() < n) {
            aux = "0" + aux;
        }
        s = min;
        aux = aux + ":";
        if (s < 10) aux = aux + "0";
        aux = aux + s;
        s = sec;
        aux = aux + ":";
        if (s < 10) aux = aux + "0";
        aux = aux + s;
        return aux + raCode + " ";
    }

    boolean getNamesLoaded() {
        return nRoutesKnown;
    }

    /**
     * Same test as routeDataLoaded's result, but it never triggers loading.
     */
    boolean DefaultsLoaded() {
        return nRoutesKnown && wpsLoaded;
    }

    /**
     * Read by msgpanel to decide whether Retry may restart loading.
     */
    int getlp() {
        return loadPhase;
    }

    void setlp(int lp) {
        loadPhase = lp;
    }
}
