// Stand-in for libGDX's Audio, under the short name the project calls.
package i.b.a;

public class f {
	/** The file must exist; the sound itself is a plain stand-in. */
	public i.b.a.p.b a(i.b.a.r.a file) {
		file.readBytes();
		return new i.b.a.p.b();
	}
}
