/*
 * A ListPreference whose choices can be dropped at run time: removeEntry copies the label and
 * value arrays without the pairs whose value matches, then installs both copies.
 */
package com.jalbeza.lw.spider_wallpaper.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class CustomListPreference extends ListPreference {

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the entry with this value, and its label, out of the list.
     */
    public void removeEntry(String value) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();
        List<CharSequence> keptEntries = new ArrayList<>();
        List<CharSequence> keptValues = new ArrayList<>();

        // Labels and values are parallel arrays, so index i keeps or drops both together; every
        // match goes, so duplicates vanish too, and a null or absent value keeps all pairs.
        for (int i = 0; i < entryValues.length; i++) {
            if (!entryValues[i].toString().equals(value)) {
                keptEntries.add(entries[i]);
                keptValues.add(entryValues[i]);
            }
        }
        setEntries(keptEntries.toArray(new CharSequence[keptEntries.size()]));
        setEntryValues(keptValues.toArray(new CharSequence[keptValues.size()]));
    }
}
