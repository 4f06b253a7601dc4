// Stand-in for libGDX's Preferences over Android SharedPreferences, under the short name the project calls.
// Each call resolves the SharedPreferences from the current g.a's context, so a long-lived instance follows the running app.
package i.b.a;

import android.content.Context;
import android.content.SharedPreferences;

public class n_2 {
	private final String name;
	private SharedPreferences.Editor editor;

	public n_2(String name) {
		this.name = name;
	}

	private SharedPreferences preferences() {
		return g.a.context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
	}

	public String getString(String key, String defaultValue) {
		return preferences().getString(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences().getBoolean(key, defaultValue);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	/** Puts a string; it is written by flush. */
	public void a(String key, String value) {
		if (editor == null) editor = preferences().edit();
		editor.putString(key, value);
	}

	public void flush() {
		if (editor != null) editor.commit();
		editor = null;
	}
}
