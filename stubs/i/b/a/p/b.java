// Stand-in for libGDX's Sound: plays nothing, counts the plays. Short name the project calls.
package i.b.a.p;

public class b {
	public int plays;

	public void d(float volume) {
		plays++;
	}

	public void dispose() {
	}
}
