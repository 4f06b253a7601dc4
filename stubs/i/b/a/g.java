// Stand-in for libGDX's Gdx: the statics through which the project reaches the running app,
// under the short name the project calls.
package i.b.a;

public class g {
	public static c a;
	public static h b;
	public static f c;
	public static i_2 d;
	public static e e;
	public static i.b.a.s.f f;
}
