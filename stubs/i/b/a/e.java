// Stand-in for libGDX's Files: handles on the app's assets, under the short name the project calls.
package i.b.a;

import android.content.Context;

public class e {
	private final Context context;

	public e(Context context) {
		this.context = context;
	}

	public i.b.a.r.a a(String path) {
		return new i.b.a.r.a(context, path);
	}
}
