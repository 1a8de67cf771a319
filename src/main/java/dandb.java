/* Compute distance and bearings between two points on an ellipsoid
 * using Vincenty's inverse formula.
 */

class dandb {
/**
 * Latitudes and longitudes passed to vincenty are in radians and checked against these bounds.
 */
private static final double M_PI = 3.14159265358979323846;
private static final double TOLERANCE = (0.00000000000005);
private static final double HALF_PI = M_PI / 2;
/**
 * Every constructor call replaces dbi, so it refers to the most recently created instance.
 */
private static dandb dbi;

private double azi1;
private double azi2;
private double meters;
private double a;
private double f;
private double onef;
private int iterations;

/**
 * onef is 1 - f, the ratio of minor to major axis; a*onef is the minor axis used for the distance.
 */
dandb(double a, double f) {
	this.a = a;
	this.f = f;
	onef = 1 - f;
	dbi = this;
}

public void setaf(double a, double f) {
	this.a = a;
	this.f = f;
	onef = 1 - f;
}

public double getDist() {
	return meters;
}

public double getForwardAzimuth() {
	return azi1;
}

public double getBackAzimuth() {
	return azi2;
}

public int getIterations() {
	return iterations;
}

/* Returns 0 on success, 1-6 for an argument out of range,
 * 7 if lambda does not converge within 100 iterations and
 * 8 if the distance comes out as NaN for points far apart in longitude.
 */

public int vincenty(double lat1, double lon1, double lat2, double lon2) {
	if (lat1 > HALF_PI)
		return 1;
	if (lat1 < -HALF_PI)
		return 2;
	if (lat2 > HALF_PI)
		return 3;
	if (lat2 < -HALF_PI)
		return 4;

	if (lon1 > M_PI || lon1 < -M_PI)
		return 5;
	if (lon2 > M_PI || lon2 < -M_PI)
		return 6;

	double u1;	// sin of reduced latitude 1
	double s1;	// cos of reduced latitude 1
	double s2;	// cos of reduced latitude 2
	double lambda;

	{
		double tan1;
		double tan2;

		tan1 = onef*Math.tan(lat1);
		tan2 = onef*Math.tan(lat2);
		s1 = 1.0/Math.sqrt(1.0+tan1*tan1);
		u1 = s1*tan1;
		s2 = 1.0/Math.sqrt(1.0+tan2*tan2);
		
		lambda = lon2 - lon1;

		// The result fields double as scratch space until the loop overwrites them.
		meters = s1*s2;	//temp
		azi2 = meters*tan2;	//temp: cos(u1)*sin(u2)
		azi1 = azi2*tan1;	//temp: sin(u1)*sin(u2)
	}	

	{
		iterations = 0;

		while (true) {
			double slambda = Math.sin(lambda);
			double clambda = Math.cos(lambda);
			double t1 = s2*slambda;
			double t2 = (azi2-u1*s2*clambda);
			double sinsigma = Math.sqrt(t1*t1+t2*t2);
			// cos sigma = cos u1 cos u2 cos lambda + sin u1 sin u2, from the products saved above.
			double cossigma = meters*clambda+azi1;
			double sigma = Math.atan2(sinsigma,cossigma);
			double salpha = meters*slambda/sinsigma;
			double csqalpha = 1-salpha*salpha;

			double cs2sigmam;

			// cos²alpha is 0 when both points lie on the equator; the else branch avoids dividing
			// by it.
			if (csqalpha > 0)
				cs2sigmam = cossigma - 2*azi1/csqalpha;
			else
				cs2sigmam = 2*azi1;
 
			double csquared = 2*cs2sigmam*cs2sigmam-1;
			double c = f*csqalpha*(4+f*(4-3*csqalpha))/16.0;
			double oldlambda = lambda;

			lambda = lon2 - lon1 +
				(1-c)*f*salpha*(sigma +
					c*sinsigma*(cs2sigmam + 
						c*cossigma*(csquared)));
			// iterations counts only changes larger than TOLERANCE; the loop gives up after 100.
			if (Math.abs(lambda - oldlambda) > TOLERANCE) {
				iterations++;
				if (iterations < 100)
					continue;
			}
			if (iterations >= 100)
				return 7;

			// Since b = a*onef, usq is cos²alpha times (a²-b²)/b².
			double usq = csqalpha*(1/onef/onef-1);
			double k1 = 1+usq;
			k1 = Math.sqrt(k1)+1;
			k1 = (k1-2)/k1;
			double ea1 = 1+k1*k1/4.0;
			ea1 /= 1-k1;
			// ea2 is the negative of the usual B term, so adding the series to sigma subtracts the
			// correction.
			double ea2 = 0.375*k1*k1 - 1;
			ea2 *= k1;
			meters = (
					(
						((sinsigma*sinsigma*4-3)*
						(1-csquared-csquared)*
						cs2sigmam*ea2/6-csquared*cossigma)*ea2/4
						+ cs2sigmam
					)*sinsigma*ea2
					+ sigma);
			meters = meters*ea1*a*onef;

			// Coincident points give sinsigma = 0, so salpha and the distance become NaN; with
			// longitudes within 1 radian this counts as zero distance.
			if (Double.isNaN(meters)) {
				if (Math.abs(lon2-lon1) > 1.0)
					return 8;
				meters = 0;
			} else {
				azi1 = Math.atan2(t1,t2);
				t1 = Math.atan2(s1*slambda,azi2*clambda-u1*s2);
				// Adding pi turns the direction at the second point back toward the first, giving
				// a value in (0, 2pi].
				azi2 = t1 + M_PI;
			}
			return 0;
		}
	}
}
}
