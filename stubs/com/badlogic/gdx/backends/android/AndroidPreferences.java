// Stand-in for libGDX's AndroidPreferences over Android SharedPreferences. Each call resolves the SharedPreferences
// from the current Gdx.app's context, so a long-lived instance follows the running app.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Map;

public class AndroidPreferences implements Preferences {
	private final String name;
	private SharedPreferences.Editor editor;

	public AndroidPreferences(String name) {
		this.name = name;
	}

	private SharedPreferences preferences() {
		// libGDX's AndroidPreferences keeps the one SharedPreferences passed to its constructor;
		// this stub instead needs Gdx.app to be an AndroidLiveWallpaper on every call, or the cast
		// throws ClassCastException.
		return ((AndroidLiveWallpaper) Gdx.app).getContext().getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
	}

	/** Puts are written by flush. */
	private SharedPreferences.Editor edit() {
		if (editor == null) editor = preferences().edit();
		return editor;
	}

	@Override
	public Preferences putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
		return this;
	}

	@Override
	public Preferences putInteger(String key, int value) {
		edit().putInt(key, value);
		return this;
	}

	@Override
	public Preferences putLong(String key, long value) {
		edit().putLong(key, value);
		return this;
	}

	@Override
	public Preferences putFloat(String key, float value) {
		edit().putFloat(key, value);
		return this;
	}

	@Override
	public Preferences putString(String key, String value) {
		edit().putString(key, value);
		return this;
	}

	@Override
	public Preferences put(Map<String, ?> values) {
		for (Map.Entry<String, ?> entry : values.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Boolean) putBoolean(entry.getKey(), (Boolean) value);
			if (value instanceof Integer) putInteger(entry.getKey(), (Integer) value);
			if (value instanceof Long) putLong(entry.getKey(), (Long) value);
			if (value instanceof Float) putFloat(entry.getKey(), (Float) value);
			if (value instanceof String) putString(entry.getKey(), (String) value);
		}
		return this;
	}

	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	@Override
	public int getInteger(String key) {
		return getInteger(key, 0);
	}

	@Override
	public long getLong(String key) {
		return getLong(key, 0);
	}

	@Override
	public float getFloat(String key) {
		return getFloat(key, 0);
	}

	@Override
	public String getString(String key) {
		return getString(key, "");
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences().getBoolean(key, defaultValue);
	}

	@Override
	public int getInteger(String key, int defaultValue) {
		return preferences().getInt(key, defaultValue);
	}

	@Override
	public long getLong(String key, long defaultValue) {
		return preferences().getLong(key, defaultValue);
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		return preferences().getFloat(key, defaultValue);
	}

	@Override
	public String getString(String key, String defaultValue) {
		return preferences().getString(key, defaultValue);
	}

	@Override
	public Map<String, ?> get() {
		return preferences().getAll();
	}

	@Override
	public boolean contains(String key) {
		return preferences().contains(key);
	}

	@Override
	public void clear() {
		edit().clear();
	}

	@Override
	public void remove(String key) {
		edit().remove(key);
	}

	@Override
	public void flush() {
		if (editor != null) editor.commit();
		editor = null;
	}
}
