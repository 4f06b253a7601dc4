// Stand-in for libGDX's GL20: the two calls the project makes do nothing. Short name the project calls.
package i.b.a.s;

public class f {
	/** glEnable. */
	public void c(int capability) {
	}

	/** glBlendFunc. */
	public void P(int sourceFactor, int destinationFactor) {
	}
}
