// Stand-in for libGDX's AndroidApplicationConfiguration: the two switches the wallpaper sets.
package i.b.a.q.a;

public class c {

	/** Touch events are forwarded to the input processor. */
	public boolean h;
	/** The accelerometer is listened to (tilt). */
	public boolean j;
}
