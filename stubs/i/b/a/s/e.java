// Stand-in for libGDX's FPSLogger (the project only creates one), under the short name the project calls.
package i.b.a.s;

public class e {
}
