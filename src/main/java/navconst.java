/**
 * Holds π, 2π, π/2 and other named double constants; loader reads π through this interface.
 */
interface navconst {
    double
    π= 3.14159265358979323846,
    Twoπ= π + π,
    πBy2= π/2.0,
    KPR= 6366.197723857773,
    MPR= 6.366197723857773E06,
    DPR= 57.2957795141996,
    SPR= 206264.80624709636,
    KphRps= 2.2918311805887982E07,
    TenDeg= 0.17453292519602953,
    TkphRPS= 4.363323129861111e-05;
}
