package com.jalbeza.lw.spider_wallpaper.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A list whose dialog lets several entries be ticked. The value is the ticked entry values joined
 * with Tools.SEPARATOR; "None" and "Random" are only ever stored alone.
 */
public class CustomMultiChoiceListPreference extends ListPreference {

    private boolean[] checkedItems;

    public CustomMultiChoiceListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static boolean standsAlone(CharSequence value) {
        return value.toString().equals("None") || value.toString().equals("Random");
    }

    private List<String> getStoredValues() {
        if (getValue() == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(getValue().split(Pattern.quote(Tools.SEPARATOR)));
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        final CharSequence[] entryValues = getEntryValues();
        List<String> stored = getStoredValues();
        checkedItems = new boolean[entryValues.length];

        for (int i = 0; i < entryValues.length; i++) {
            checkedItems[i] = stored.contains(entryValues[i].toString());
        }

        // Ticking "None" or "Random" clears every other entry; ticking a type clears those two.
        builder.setMultiChoiceItems(getEntries(), checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checkedItems[which] = isChecked;
                if (!isChecked) {
                    return;
                }
                for (int i = 0; i < entryValues.length; i++) {
                    if (i != which && (standsAlone(entryValues[which]) || standsAlone(entryValues[i]))) {
                        checkedItems[i] = false;
                        ((AlertDialog) dialog).getListView().setItemChecked(i, false);
                    }
                }
            }
        });
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (!positiveResult) {
            return;
        }
        List<String> values = new ArrayList<>();
        CharSequence[] entryValues = getEntryValues();

        for (int i = 0; i < entryValues.length; i++) {
            if (checkedItems[i]) {
                values.add(entryValues[i].toString());
            }
        }
        // Nothing ticked means no effect.
        if (values.isEmpty()) {
            values.add("None");
        }
        storeValues(values);
    }

    /**
     * Persists the values as one joined string; the SharedPreferences listeners hear of it.
     */
    public void storeValues(List<String> values) {
        setValue(TextUtils.join(Tools.SEPARATOR, values));
    }

    /**
     * The labels of the stored values, joined with ", "; empty when none is stored.
     */
    public String getSummaryEntries() {
        List<String> labels = new ArrayList<>();
        List<String> stored = getStoredValues();
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();

        for (int i = 0; i < entryValues.length; i++) {
            if (stored.contains(entryValues[i].toString())) {
                labels.add(entries[i].toString());
            }
        }
        return TextUtils.join(", ", labels);
    }
}
