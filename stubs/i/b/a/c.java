// Stand-in for libGDX's Application (Android): preferences and logging,
// under the short name the project calls.
package i.b.a;

import android.content.Context;
import android.util.Log;

public class c {
	public Context context;
	private int logLevel = 2;

	public c(Context context) {
		this.context = context;
	}

	public n_2 getPreferences(String name) {
		return new n_2(name);
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	/** Written at INFO level while the log level is 2 (info) or more. */
	public void log(String tag, String message) {
		if (logLevel >= 2) Log.i(tag, message);
	}
}
