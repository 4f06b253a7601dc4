package com.jalbeza.lw.opengllw.tools;

import com.jalbeza.lw.opengllw.Const;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Tools {

	/**
	 * Joins the values that CustomMultiChoiceListPreference stores under one key.
	 */
	public static final String SEPARATOR = "|";

	/**
	 * How many screen widths the background spans when drawn at the screen's height. Portrait
	 * backgrounds are 1.5 * WIDTH wide by HEIGHT high. Runs inside Const's own initialization, after
	 * both ratios are set.
	 */
	public static float getScreenTextureRatioOffset() {
		return Math.max(1f, 1.5f * Const.ScreenHeightRatio / Const.ScreenWidthRatio);
	}

	/**
	 * The stored values under key, "None" when nothing is stored.
	 */
	public static List<String> getTypesStoredValues(String key) {
		List<String> values = new ArrayList<String>();
		for (String value : Const.prefs.getString(key, "None").split(Pattern.quote(SEPARATOR))) {
			if (!value.trim().isEmpty()) {
				values.add(value.trim());
			}
		}
		return values;
	}
}
