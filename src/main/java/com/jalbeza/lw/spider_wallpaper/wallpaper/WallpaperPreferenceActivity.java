/*
 * Builds the live wallpaper's settings screen over the shared preferences file "wallpaper-prefs",
 * wires each effect selector to its quantity, speed and size lists, and removes effects and scroll
 * modes from view after every field has been looked up. Each stored change reaches
 * onSharedPreferenceChanged, which refreshes summaries, enables or disables an effect's lists
 * through updatePrefsAvailability and enablePrefsSettings, and raises
 * OpenGLWallpaper.changesListener. Some backgrounds are listed as "Unlock Background N" until a
 * rewarded ad succeeds, and the reward callback rebuilds the list and selects the chosen value.
 * The click listener, the change handler and the reward callback share currentValue and the update
 * flag. Interstitials run on opening and on back press, and the banner loads after the opening
 * interstitial.
 */
package com.jalbeza.lw.spider_wallpaper.wallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.ads.ActionAdRewardListener;
import com.camocode.android.ads.AdsManager;
import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.camocode.android.crosspromo.OnCrossClickListener;
import com.camocode.android.crosspromo.OnCrossViewListener;
import com.jalbeza.crosspromo.dto.LinkedAd;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;
import com.jalbeza.lw.spider_wallpaper.Const;
import com.jalbeza.lw.spider_wallpaper.R;
import com.jalbeza.lw.spider_wallpaper.helpers.Tools;
import com.jalbeza.lw.spider_wallpaper.preferences.CustomListPreference;
import com.jalbeza.lw.spider_wallpaper.preferences.CustomMultiChoiceListPreference;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own change listener, so the same instance is registered in onCreate and
 * onResume and unregistered in onPause and onDestroy.
 */
public class WallpaperPreferenceActivity extends PreferenceActivity
        implements Const, com.jalbeza.lw.opengllw.Const, SharedPreferences.OnSharedPreferenceChangeListener {

    protected static final String PREFS_NAME = "UNLOCK";
    /**
     * Key under which the reward callback saves the name of the background unlocked most recently,
     * next to that background's own boolean unlock flag.
     */
    protected static final String LAST_UNLOCK = "LAST_UNLOCK";
    SwitchPreference switchPreferenceSound;
    SwitchPreference waterPreference;
    /**
     * These fields are filled by the initialize*Prefs methods and stay null until
     * initializePreferences has run; checkGlobalSettings and enablePrefsSettings rely on that
     * order.
     */
    CustomListPreference scrollPreference;
    CustomListPreference backgroundPreference;
    CustomListPreference particleQuantityPreference;
    CustomListPreference particleSpeedPreference;
    CustomListPreference particleSizePreference;

    CustomListPreference leavesQuantityPreference;
    CustomListPreference leavesSpeedPreference;
    CustomListPreference leavesSizePreference;

    CustomListPreference butterfliesQuantityPreference;
    CustomListPreference butterfliesSpeedPreference;
    CustomListPreference butterfliesSizePreference;

    CustomListPreference petalsQuantityPreference;
    CustomListPreference petalsSpeedPreference;
    CustomListPreference petalsSizePreference;

    CustomListPreference balloonsQuantityPreference;
    CustomListPreference balloonsSpeedPreference;
    CustomListPreference balloonsSizePreference;

    CustomListPreference bubblesQuantityPreference;
    CustomListPreference bubblesSpeedPreference;
    CustomListPreference bubblesSizePreferece;

    CustomListPreference heartsQuantityPreference;
    CustomListPreference heartsSpeedPreference;
    CustomListPreference heartsSizePreference;

    CustomListPreference flowersQuantityPreference;
    CustomListPreference flowersSpeedPreference;
    CustomListPreference flowersSizePreference;

    CustomListPreference spidersQuantityPreference;
    CustomListPreference spidersSpeedPreference;
    CustomListPreference spidersSizePreference;

    CustomListPreference starsQuantityPreference;
    CustomListPreference starsSpeedPreference;
    CustomListPreference starsSizePreference;

    CustomListPreference rainDensityPreference;
    CustomListPreference rainSpeedPreference;
    CustomListPreference rainSizePreference;
    SwitchPreference rainPreference;
    PreferenceCategory preferenceCategory;
    SharedPreferences prefs;
    /**
     * Effect selectors: a stored value of "None" means the effect is off and its quantity, speed
     * and size lists are disabled.
     */
    CustomMultiChoiceListPreference leavesPreference;
    CustomMultiChoiceListPreference butterfliesPreference;
    CustomMultiChoiceListPreference heartsPreference;
    CustomMultiChoiceListPreference flowersPreference;
    CustomMultiChoiceListPreference spidersPreference;
    CustomMultiChoiceListPreference petalsPreference;
    CustomMultiChoiceListPreference bubblesPreference;
    CustomMultiChoiceListPreference starsPreference;
    CustomMultiChoiceListPreference balloonsPreference;

    /**
     * Background value recorded when its row is tapped, before a choice is made in the dialog; the
     * change handler reverts to it when a locked background is picked. It is null until the row
     * has been tapped once.
     */
    protected String currentValue;
    /**
     * Read and written by both the change handler and the reward callback. When true, the handler
     * refreshes summaries, applies its editor and raises OpenGLWallpaper.changesListener. The
     * handler clears it for the background key and sets it again only when the chosen entry is not
     * a locked one.
     */
    protected boolean update = true;

    /**
     * Bound by ButterKnife in onCreate after setContentView; it is made visible only once a banner
     * has loaded.
     */
    @BindView(R.id.bannerContainer)
    RelativeLayout bannerContainer;

    /**
     * Created first in onCreate and given the pause, resume and destroy events; every
     * interstitial, banner and rewarded ad call goes through it.
     */
    private AdsManager adsManager;

    /**
     * Listen for preferences check box event
     */
    private Preference.OnPreferenceChangeListener prefsCheckBoxListener = new Preference.OnPreferenceChangeListener() {
        // Water and rain exclude each other: turning one on unchecks the other, which stores false
        // for that key. For example, with rain on, switching water to true leaves water on and
        // rain off. The new value is then written as a boolean under the switch's own key, and
        // returning true lets the switch keep its new state.
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            //Incompatibilities
            if (preference.getKey().equals("prefs_water") && newValue.toString().equals("true")) {
                rainPreference.setChecked(false);
            }
            if (preference.getKey().equals("prefs_rain") && newValue.toString().equals("true")) {
                waterPreference.setChecked(false);
            }
            //Update value
            SharedPreferences.Editor editor = prefs.edit();
            // Boolean.valueOf on the string form gives true only for "true", ignoring case; any
            // other text is stored as false.
            editor.putBoolean(preference.getKey(), Boolean.valueOf(newValue.toString()));
            editor.apply();
            return true;
        }
    };

    /**
     * Make adjustments according to the hardware and remove unused effects
     */
    private void checkGlobalSettings() {
        //Enable or disable preferences
        if (!Tools.isGyroscopeAvailable(this))
            scrollPreference.removeEntry("gyroscope");
        // The gyroscope mode is dropped only on devices without that sensor, while the auto mode
        // is removed on every device.
        scrollPreference.removeEntry("auto");

        // Runs after initializePreferences, because every field removed below is assigned there;
        // the sound and stars switches are not kept in fields, so they are looked up by key here.
        // Removing a row hides it but does not clear its stored value.
        SwitchPreference pref = (SwitchPreference) getPreferenceScreen().findPreference("prefs_sound");
        preferenceCategory.removePreference(pref);
        preferenceCategory.removePreference(rainPreference);
        //Rain
        preferenceCategory.removePreference(rainDensityPreference);
        preferenceCategory.removePreference(rainSizePreference);
        preferenceCategory.removePreference(rainSpeedPreference);
        //Balloons
        preferenceCategory.removePreference(balloonsPreference);
        preferenceCategory.removePreference(balloonsQuantityPreference);
        preferenceCategory.removePreference(balloonsSizePreference);
        preferenceCategory.removePreference(balloonsSpeedPreference);
        //Butterflies
        preferenceCategory.removePreference(butterfliesPreference);
        preferenceCategory.removePreference(butterfliesQuantityPreference);
        preferenceCategory.removePreference(butterfliesSizePreference);
        preferenceCategory.removePreference(butterfliesSpeedPreference);
        //Petals
        preferenceCategory.removePreference(petalsPreference);
        preferenceCategory.removePreference(petalsQuantityPreference);
        preferenceCategory.removePreference(petalsSizePreference);
        preferenceCategory.removePreference(petalsSpeedPreference);
        //Bubbles
        preferenceCategory.removePreference(bubblesPreference);
        preferenceCategory.removePreference(bubblesQuantityPreference);
        preferenceCategory.removePreference(bubblesSizePreferece);
        preferenceCategory.removePreference(bubblesSpeedPreference);
        //Hearts
        preferenceCategory.removePreference(heartsPreference);
        preferenceCategory.removePreference(heartsQuantityPreference);
        preferenceCategory.removePreference(heartsSizePreference);
        preferenceCategory.removePreference(heartsSpeedPreference);
        //Flowers
        preferenceCategory.removePreference(flowersPreference);
        preferenceCategory.removePreference(flowersQuantityPreference);
        preferenceCategory.removePreference(flowersSizePreference);
        preferenceCategory.removePreference(flowersSpeedPreference);
        //Stars
        SwitchPreference star = (SwitchPreference) getPreferenceScreen().findPreference("prefs_stars");
        preferenceCategory.removePreference(star);
        preferenceCategory.removePreference(starsQuantityPreference);
        preferenceCategory.removePreference(starsSizePreference);
        preferenceCategory.removePreference(starsSpeedPreference);
    }

    /**
     * True enables the quantity, size and speed settings of the given effect, and false disables
     * them. Keys without a case, such as rain, stars or particles, are ignored, so their settings
     * stay enabled.
     */
    private void enablePrefsSettings(String prefs, boolean enabled) {
        // Called from the effect initializers with a fixed key and from updatePrefsAvailability
        // with whatever key changed, so a key such as "prefs_leaves_size" matches no case and
        // nothing is changed.
        switch (prefs) {
            case "prefs_butterflies":
                butterfliesQuantityPreference.setEnabled(enabled);
                butterfliesSizePreference.setEnabled(enabled);
                butterfliesSpeedPreference.setEnabled(enabled);
                break;
            case "prefs_leaves":
                leavesQuantityPreference.setEnabled(enabled);
                leavesSizePreference.setEnabled(enabled);
                leavesSpeedPreference.setEnabled(enabled);
                break;
            case "prefs_petals":
                petalsQuantityPreference.setEnabled(enabled);
                petalsSizePreference.setEnabled(enabled);
                petalsSpeedPreference.setEnabled(enabled);
                break;
            case "prefs_bubbles":
                bubblesQuantityPreference.setEnabled(enabled);
                bubblesSizePreferece.setEnabled(enabled);
                bubblesSpeedPreference.setEnabled(enabled);
                break;

            case "prefs_balloons":
                balloonsQuantityPreference.setEnabled(enabled);
                balloonsSizePreference.setEnabled(enabled);
                balloonsSpeedPreference.setEnabled(enabled);
                break;
            case "prefs_hearts":
                heartsQuantityPreference.setEnabled(enabled);
                heartsSizePreference.setEnabled(enabled);
                heartsSpeedPreference.setEnabled(enabled);
                break;
            case "prefs_flowers":
                flowersQuantityPreference.setEnabled(enabled);
                flowersSizePreference.setEnabled(enabled);
                flowersSpeedPreference.setEnabled(enabled);
                break;
            case "prefs_spiders":
                spidersQuantityPreference.setEnabled(enabled);
                spidersSizePreference.setEnabled(enabled);
                spidersSpeedPreference.setEnabled(enabled);
                break;
        }

    }

    /**
     * Initialize background preferences, marking locked backgrounds
     */
    private void initializeBackgroundPrefs() {
        // Entries and values are built in parallel from two resource arrays, so both must list the
        // backgrounds in the same order and length; only the visible labels change, never the
        // stored values.
        List<CharSequence> entries = new ArrayList<>();
        List<CharSequence> values = new ArrayList<>();
        backgroundPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_background");
        String[] list = getResources().getStringArray(R.array.backgroundEntries);

        // Backgrounds 3, 5, 7, 8 and 9 each have an unlock flag stored under "Unlock Background
        // N", and until that flag is true the same text is shown as the label. For example, with
        // only "Unlock Background 5" set to true, the list shows "Background 5" but still "Unlock
        // Background 3".
        for (String item : list) {
            if (item.equals("Background 3")) {
                if (prefs.getBoolean("Unlock Background 3", false)) {
                    entries.add(item);
                } else {
                    entries.add("Unlock Background 3");
                }
            } else if (item.equals("Background 5")) {
                if (prefs.getBoolean("Unlock Background 5", false)) {
                    entries.add(item);
                } else {
                    entries.add("Unlock Background 5");
                }
            } else if (item.equals("Background 7")) {
                if (prefs.getBoolean("Unlock Background 7", false)) {
                    entries.add(item);
                } else {
                    entries.add("Unlock Background 7");
                }
            } else if (item.equals("Background 8")) {
                if (prefs.getBoolean("Unlock Background 8", false)) {
                    entries.add(item);
                } else {
                    entries.add("Unlock Background 8");
                }
            } else if (item.equals("Background 9")) {
                if (prefs.getBoolean("Unlock Background 9", false)) {
                    entries.add(item);
                } else {
                    entries.add("Unlock Background 9");
                }
            } else {
                entries.add(item);
            }
        }

        String[] items = getResources().getStringArray(R.array.backgroundValues);

        for (String item : items) {
            values.add(item);
        }

        // Records the value in effect when the row is tapped, so that onSharedPreferenceChanged
        // can undo a locked choice.
        backgroundPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                CustomListPreference current = (CustomListPreference) findPreference(preference.getKey());
                currentValue = current.getValue();
                Log.d("Value back: ", currentValue);
                return false;
            }
        });

        // Entries are replaced on every call, which lets the reward callback rebuild them so a
        // newly unlocked background shows its real label.
        backgroundPreference.setEntries(entries.toArray(new CharSequence[entries.size()]));
        backgroundPreference.setEntryValues(values.toArray(new CharSequence[values.size()]));

        // Posted through runOnUiThread so the summary, read from the entry of the current value,
        // is set on the main thread whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                backgroundPreference.setSummary(backgroundPreference.getEntry());
            }
        });
    }

    /**
     * Looks up the balloon selector and its three lists, shows the stored values or their defaults
     * as summaries and, when the selection is "None", disables the three lists; the other effect
     * initializers follow the same steps.
     */
    private void initializeBalloonsPrefs() {
        balloonsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_balloons");
        balloonsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_quantity");
        balloonsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_speed");
        balloonsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_size");
        // These summaries show the raw stored value, not the entry label, until
        // updateCustomListPreference replaces them after a change; the second argument is the
        // fallback when nothing is stored.
        balloonsQuantityPreference.setSummary(prefs.getString("prefs_balloons_quantity", "medium"));
        balloonsSpeedPreference.setSummary(prefs.getString("prefs_balloons_speed", "normal"));
        balloonsSizePreference.setSummary(prefs.getString("prefs_balloons_size", "large"));

        // The summary lists the selected entries, and a null or empty result shows "None".
        if (balloonsPreference.getSummaryEntries() != null && !balloonsPreference.getSummaryEntries().equals(""))
            balloonsPreference.setSummary(balloonsPreference.getSummaryEntries());
        else
            balloonsPreference.setSummary("None");

        // A missing value counts as "None", and trim lets a value with surrounding spaces still
        // match. The value is then set explicitly and the lists disabled, so the screen opens
        // matching the stored choice.
        if (prefs.getString("prefs_balloons", "None").trim().equals("None")) {
            balloonsPreference.setValue("None");
            enablePrefsSettings("prefs_balloons", false);
        }
    }

    /**
     * Initialize bubbles
     */
    private void initializeBubblesPrefs() {
        bubblesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_bubbles");
        bubblesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_quantity");
        bubblesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_speed");
        bubblesSizePreferece = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_size");
        bubblesQuantityPreference.setSummary(prefs.getString("prefs_bubbles_quantity", "medium"));
        bubblesSpeedPreference.setSummary(prefs.getString("prefs_bubbles_speed", "normal"));
        bubblesSizePreferece.setSummary(prefs.getString("prefs_bubbles_size", "medium"));

        if (bubblesPreference.getSummaryEntries() != null && !bubblesPreference.getSummaryEntries().equals(""))
            bubblesPreference.setSummary(bubblesPreference.getSummaryEntries());
        else
            bubblesPreference.setSummary("None");

        if (prefs.getString("prefs_bubbles", "None").trim().equals("None")) {
            bubblesPreference.setValue("None");
            enablePrefsSettings("prefs_bubbles", false);
        }
    }

    /**
     * Initialize butterflies
     */
    private void initializeButterfliesPrefs() {
        butterfliesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_butterflies");
        butterfliesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_quantity");
        butterfliesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_speed");
        butterfliesSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_size");
        butterfliesQuantityPreference.setSummary(prefs.getString("prefs_butterflies_quantity", "medium"));
        butterfliesSpeedPreference.setSummary(prefs.getString("prefs_butterflies_speed", "normal"));
        butterfliesSizePreference.setSummary(prefs.getString("prefs_butterflies_size", "medium"));

        if (butterfliesPreference.getSummaryEntries() != null && !butterfliesPreference.getSummaryEntries().equals(""))
            butterfliesPreference.setSummary(butterfliesPreference.getSummaryEntries());
        else
            butterfliesPreference.setSummary("None");

        if (prefs.getString("prefs_butterflies", "None").trim().equals("None")) {
            butterfliesPreference.setValue("None");
            enablePrefsSettings("prefs_butterflies", false);
        }
    }

    /**
     * Initialize flowers
     */
    private void initializeFlowersPrefs() {
        flowersPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_flowers");
        flowersQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_flowers_quantity");
        flowersSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_flowers_speed");
        flowersSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_flowers_size");
        flowersQuantityPreference.setSummary(prefs.getString("prefs_flowers_quantity", "medium"));
        flowersSpeedPreference.setSummary(prefs.getString("prefs_flowers_speed", "normal"));
        flowersSizePreference.setSummary(prefs.getString("prefs_flowers_size", "medium"));

        if (flowersPreference.getSummaryEntries() != null && !flowersPreference.getSummaryEntries().equals(""))
            flowersPreference.setSummary(flowersPreference.getSummaryEntries());
        else
            flowersPreference.setSummary("None");

        if (prefs.getString("prefs_flowers", "None").trim().equals("None")) {
            flowersPreference.setValue("None");
            enablePrefsSettings("prefs_flowers", false);
        }
    }

    /**
     * Initialize hearts
     */
    private void initializeHeartsPrefs() {
        heartsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_hearts");
        heartsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_hearts_quantity");
        heartsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_hearts_speed");
        heartsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_hearts_size");
        heartsQuantityPreference.setSummary(prefs.getString("prefs_hearts_quantity", "medium"));
        heartsSpeedPreference.setSummary(prefs.getString("prefs_hearts_speed", "normal"));
        // Hearts default to a "random" size, where most other effects use "medium".
        heartsSizePreference.setSummary(prefs.getString("prefs_hearts_size", "random"));

        if (heartsPreference.getSummaryEntries() != null && !heartsPreference.getSummaryEntries().equals(""))
            heartsPreference.setSummary(heartsPreference.getSummaryEntries());
        else
            heartsPreference.setSummary("None");

        if (prefs.getString("prefs_hearts", "None").trim().equals("None")) {
            heartsPreference.setValue("None");
            enablePrefsSettings("prefs_hearts", false);
        } else if (prefs.getString("prefs_hearts", "None").trim().equals("None")) {
            heartsPreference.setValue("None");
            enablePrefsSettings("prefs_hearts", false);
        }
    }

    /**
     * Initialize leaves
     */
    private void initializeLeavesPrefs() {
        leavesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_leaves");
        leavesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_quantity");
        leavesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_speed");
        leavesSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_size");
        leavesQuantityPreference.setSummary(prefs.getString("prefs_leaves_quantity", "medium"));
        leavesSpeedPreference.setSummary(prefs.getString("prefs_leaves_speed", "normal"));
        leavesSizePreference.setSummary(prefs.getString("prefs_leaves_size", "medium"));

        if (leavesPreference.getSummaryEntries() != null && !leavesPreference.getSummaryEntries().equals(""))
            leavesPreference.setSummary(leavesPreference.getSummaryEntries());
        else
            leavesPreference.setSummary("None");

        if (prefs.getString("prefs_leaves", "None").trim().equals("None")) {
            leavesPreference.setValue("None");
            enablePrefsSettings("prefs_leaves", false);
        }
    }

    /**
     * Initialize particle preferences
     */
    private void initializeParticlePrefs() {
        // Only summaries are set, and with no selector on this screen nothing disables these three
        // lists.
        particleQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_quantity");
        particleSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_speed");
        particleSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_size");
        particleQuantityPreference.setSummary(prefs.getString("prefs_particle_quantity", "medium"));
        particleSpeedPreference.setSummary(prefs.getString("prefs_particle_speed", "normal"));
        particleSizePreference.setSummary(prefs.getString("prefs_particle_size", "medium"));
    }

    /**
     * Initialize petals
     */
    private void initializePetalsPrefs() {
        petalsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_petals");
        petalsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_quantity");
        petalsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_speed");
        petalsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_size");
        petalsQuantityPreference.setSummary(prefs.getString("prefs_petals_quantity", "medium"));
        petalsSpeedPreference.setSummary(prefs.getString("prefs_petals_speed", "normal"));
        petalsSizePreference.setSummary(prefs.getString("prefs_petals_size", "medium"));

        if (petalsPreference.getSummaryEntries() != null && !petalsPreference.getSummaryEntries().equals(""))
            petalsPreference.setSummary(petalsPreference.getSummaryEntries());
        else
            petalsPreference.setSummary("None");

        if (prefs.getString("prefs_petals", "None").trim().equals("None")) {
            petalsPreference.setValue("None");
            enablePrefsSettings("prefs_petals", false);
        }
    }

    /**
     * Initialize preferences
     */
    private void initializePreferences() {

        // The effects category is kept in a field so that checkGlobalSettings can remove rows from
        // it later.
        preferenceCategory = (PreferenceCategory) findPreference("prefs_effects");

        // Background
        initializeBackgroundPrefs();

        // Scrolling
        initializeScrollingPrefs();

        // Sound
        initializeSoundPrefs();

        // Water
        initializeWaterPrefs();

        // Rain
        initializeRainPrefs();

        // ----------------------------------------------------------------------------------------
        // Particles

        initializeParticlePrefs();

        // Leaves
        initializeLeavesPrefs();
        // Each effect initializer assigns its three lists before calling enablePrefsSettings with
        // its own key, so that call never touches a field still unset.
        initializeButterfliesPrefs();
        initializePetalsPrefs();
        initializeBalloonsPrefs();
        initializeBubblesPrefs();
        initializeHeartsPrefs();
        initializeFlowersPrefs();
        initializeStarsPrefs();
        initializeSpidersPrefs();
    }

    /**
     * Initialize rain preferences
     */
    private void initializeRainPrefs() {
        // Rain is a switch rather than a selector, so its lists have no case in
        // enablePrefsSettings; it shares prefsCheckBoxListener with water to keep the two
        // exclusive.
        rainPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_rain");
        rainDensityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_density");
        rainSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_size");
        rainSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_speed");
        rainDensityPreference.setSummary(prefs.getString("prefs_rain_density", "medium"));
        rainSpeedPreference.setSummary(prefs.getString("prefs_rain_speed", "normal"));
        rainSizePreference.setSummary(prefs.getString("prefs_rain_size", "medium"));
        rainPreference.setChecked(prefs.getBoolean("prefs_rain", false));
        rainPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    /**
     * Initialize scroll preferences
     */
    private void initializeScrollingPrefs() {
        scrollPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_scrolling");
        // When nothing is stored the summary reads "on touch"; checkGlobalSettings later trims
        // this list's entries.
        scrollPreference.setSummary(prefs.getString("prefs_scrolling", "on touch"));
    }

    /**
     * Initialize sound preferences
     */
    private void initializeSoundPrefs() {
        switchPreferenceSound = (SwitchPreference) getPreferenceScreen().findPreference("prefs_sound");
        // Sound defaults to on; its value and listener are set here even though
        // checkGlobalSettings later removes the switch from the effects category.
        switchPreferenceSound.setChecked(prefs.getBoolean("prefs_sound", true));
        switchPreferenceSound.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    /**
     * Initialize spiders preferences
     */
    private void initializeSpidersPrefs() {
        spidersPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_spiders");
        spidersQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_spiders_quantity");
        spidersSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_spiders_speed");
        spidersSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_spiders_size");
        // When nothing is stored the quantity summary reads "5 spiders" instead of a size word.
        spidersQuantityPreference.setSummary(prefs.getString("prefs_spiders_quantity", "5 spiders"));
        spidersSpeedPreference.setSummary(prefs.getString("prefs_spiders_speed", "normal"));
        spidersSizePreference.setSummary(prefs.getString("prefs_spiders_size", "medium"));

        if (spidersPreference.getSummaryEntries() != null && !spidersPreference.getSummaryEntries().equals(""))
            spidersPreference.setSummary(spidersPreference.getSummaryEntries());
        else
            spidersPreference.setSummary("None");

        // Unlike the other effects, an unset spider selection defaults to "Random" rather than
        // "None".
        if (prefs.getString("prefs_spiders", "Random").trim().equals("None")) {
            spidersPreference.setValue("None");
            enablePrefsSettings("prefs_spiders", false);
        } else if (prefs.getString("prefs_spiders", "Random").trim().equals("Random")) {
            spidersPreference.setValue("Random");
            ArrayList<String> listSet = new ArrayList<>();
            listSet.add("Random");
            spidersPreference.storeValues(listSet);
            spidersPreference.setSummary(spidersPreference.getSummaryEntries());
            enablePrefsSettings("prefs_spiders", true);
        }
    }

    /**
     * Initialize stars preferences
     */
    private void initializeStarsPrefs() {
        // Only the three lists are fetched here; the stars switch itself is looked up by key in
        // checkGlobalSettings.
        starsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_quantity");
        starsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_speed");
        starsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_size");
        starsQuantityPreference.setSummary(prefs.getString("prefs_stars_quantity", "medium"));
        starsSpeedPreference.setSummary(prefs.getString("prefs_stars_speed", "normal"));
        starsSizePreference.setSummary(prefs.getString("prefs_stars_size", "medium"));
    }

    /**
     * Initialize water preferences
     */
    private void initializeWaterPrefs() {
        waterPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_water");
        // Defaults to off; a change goes through prefsCheckBoxListener, which turns rain off when
        // water is turned on.
        waterPreference.setChecked(prefs.getBoolean("prefs_water", false));
        waterPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    /**
     * Set summary of CustomListPreferences
     *
     * @param preference selected preference
     * @param newValue   new value of preference
     */
    private void setLabelForCutomListPreferenece(Preference preference, Object newValue) {
        // Linear search that pairs entries[i] with entryValues[i], so both arrays must have the
        // same length, and the match ignores case. For entry values {"low","medium"} with entries
        // {"Low","Medium"} and newValue "MEDIUM", the summary becomes "Medium"; with no match it
        // is set to the empty string.
        ListPreference listPref = (ListPreference) preference;
        CharSequence[] entryValues = listPref.getEntryValues();
        CharSequence[] entries = listPref.getEntries();
        String name = "";

        for (int i = 0; i < entries.length; i++) {
            CharSequence entrie = entries[i];
            CharSequence entrieValue = entryValues[i];

            Log.i("opengllw", "Setting: " + entrie + " value: " + entrieValue);

            if (entrieValue.toString().equalsIgnoreCase(newValue.toString())) {
                name = entrie.toString();
                break;
            }
        }
        preference.setSummary(name);
    }

    /**
     * Shown when no rewarded ad is available, by which time the locked selection has already been
     * reverted.
     */
    private void showToast() {
        Toast.makeText(this, "Error! Network or adrewards is unavaiable", Toast.LENGTH_SHORT).show();
    }

    /**
     * @param key key of the preference
     */
    private void updateCustomListPreference(String key) {
        // Read preference
        ListPreference listPref = (CustomListPreference) findPreference(key);
        // The value is trimmed before the "None" comparison, while the summary uses getEntry, the
        // visible label for that value. For a key like "prefs_leaves_quantity",
        // enablePrefsSettings has no case, so only the summary changes.
        String value = listPref.getValue().toString().trim();

        // Set summary of preference
        listPref.setSummary(listPref.getEntry());

        // If none selected, disable preferences
        Log.d("opengllw", "New value of " + key + ": " + value);

        updatePrefsAvailability(key, value);
    }

    /**
     * Same flow for multi-choice selectors: the summary is rebuilt from getSummaryEntries, and a
     * trimmed value of "None" disables the effect's lists while anything else, such as "Random"
     * for spiders, enables them.
     */
    private void updateCustomMultiChoiceListPreference(String key) {
        // Read preference
        CustomMultiChoiceListPreference listPref = (CustomMultiChoiceListPreference) findPreference(key);

        // Set summary of preference
        listPref.setSummary(listPref.getSummaryEntries());
        String value = listPref.getValue().toString().trim();

        // If none selected, disable preferences
        Log.d("opengllw", "New value of " + key + ": " + value);

        updatePrefsAvailability(key, value);
    }

    /**
     * Enables the dependent preferences unless "None" is selected
     */
    private void updatePrefsAvailability(String key, String value) {
        // The comparison is exact and case-sensitive, so only the text "None" disables the lists.
        boolean enabled = !value.equals("None");

        enablePrefsSettings(key, enabled);
    }

    // AD REWARDS

    public boolean checkAvailableAdRewarded() {
        // Asks the ads manager whether a rewarded ad can be shown now; the change handler uses the
        // answer to choose between showing the ad and the toast.
        return adsManager.checkAdRewardAvailability(this);
    }
    // END ADREWARD

    public void enableAdmob() {
        // The banner is requested on the main thread, and the container becomes visible only in
        // onAdLoaded; a failed load only logs its error code.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adsManager.loadAdmobBanner(WallpaperPreferenceActivity.this, bannerContainer, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.d("AdsManager", "Admob banner failed to load: " + errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * PREF_BACKGROUND_UNLOCK is both the boolean unlock key that initializeBackgroundPrefs reads
     * and the text saved under LAST_UNLOCK. When the ad fails only a log line is written, so the
     * reverted background stays selected.
     */
    public void loadAdrewardWithAction(final String PREF_BACKGROUND_UNLOCK, final String key,
                                       final SharedPreferences.Editor editor, final CustomListPreference customListPreference,
                                       final String newValue) {
        adsManager.showAdReward(WallpaperPreferenceActivity.this, new ActionAdRewardListener() {
            @Override
            public void startActionFailed() {
                Log.d("Result ", "Failed");
            }

            @Override
            public void startActionSuccess(String currency, int amount) {
                Log.d("Result ", "Success " + newValue);

                // The flag is stored first so that the rebuilt entries show the real label. For
                // example, unlocking "Unlock Background 5" makes the next
                // initializeBackgroundPrefs list "Background 5", and setValueIndex then selects
                // newValue, the value picked before the revert.
                SharedPreferences.Editor editordb = prefs.edit();
                editordb.putBoolean(PREF_BACKGROUND_UNLOCK, true);
                editordb.putString(LAST_UNLOCK, PREF_BACKGROUND_UNLOCK);
                editordb.apply();

                // update is set before the refresh. setValueIndex then persists the new value,
                // which can run the change handler again, and since the entry is no longer locked
                // that run takes the default branch.
                update = true;
                initializeBackgroundPrefs();
                updateCustomListPreference(key);
                customListPreference.setValueIndex(customListPreference.findIndexOfValue(newValue));
                // The editor passed in from the change handler is applied last, after the new
                // value has been selected.
                editor.apply();
            }
        });
    }

    /**
     * The activity finishes only from startAction of the interstitial listener, so whether and
     * when the screen closes depends on the ads manager calling it.
     */
    protected void loadInterstitialEnd() {
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                finish();
            }
        });
    }

    /**
     * Called at the end of onCreate; the banner is requested only after the interstitial's action
     * has run.
     */
    protected void loadInterstitialStart() {
        Log.d("spider_wallpaper", "interstitial loaded from onCreate in WallpaperPreferenceActivity");
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                enableAdmob();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the screen is left to loadInterstitialEnd.
        loadInterstitialEnd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any preference work, so every later ad call finds it set.
        adsManager = new AdsManager(this);

        // The file name and mode must be set before addPreferencesFromResource so that the
        // preferences load from and save to "wallpaper-prefs"; MODE_MULTI_PROCESS makes the
        // platform check that file for changes written by another process.
        getPreferenceManager().setSharedPreferencesName("wallpaper-prefs");
        getPreferenceManager().setSharedPreferencesMode(MODE_MULTI_PROCESS);
        addPreferencesFromResource(R.xml.wallpapper_settings);
        // setContentView must come before ButterKnife.bind, which finds bannerContainer in this
        // layout.
        setContentView(R.layout.lists_preferences);
        ButterKnife.bind(this);

        prefs = getPreferenceManager().getSharedPreferences();
        // Registered before initializePreferences, so values written during initialization can
        // already reach onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);

        initializePreferences();

        //Cross promotion
        PreferenceCategory crossCategory =
                (PreferenceCategory) getPreferenceScreen().findPreference("recommendedApps");
        DownloadAdsRx downloadAdsRx = new DownloadAdsRx(crossCategory,
                WallpaperPreferenceActivity.this, AdLocations.launcher, null,
                R.layout.custom_item_ad);
        downloadAdsRx.setOnCrossClickListener(new OnCrossClickListener() {
            @Override
            public void onItemClick(LinkedAd linkedAd) {

            }
        });
        downloadAdsRx.setOnCrossViewListener(new OnCrossViewListener() {
            @Override
            public void onItemView(LinkedAd linkedAd) {

            }
        });

        // Must follow initializePreferences, because checkGlobalSettings uses the fields assigned
        // there.
        checkGlobalSettings();
        loadInterstitialStart();
    }

    @Override
    protected void onDestroy() {
        adsManager.onDestroy(this);
        // Unregistered here as well as in onPause.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // While the activity is paused, stored changes do not reach onSharedPreferenceChanged;
        // onResume registers the listener again after super.onResume.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        adsManager.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs.registerOnSharedPreferenceChangeListener(this);
        adsManager.onResume(this);
    }

    /**
     * Handler for changed preferences. Offers a rewarded ad for locked
     * backgrounds and enables/disables dependent preferences.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the background key starts with update off; the default branch below turns it back
        // on when the chosen entry is not a locked one.
        if (key.equals("prefs_background")) {
            update = false;
        } else {
            update = true;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // The two type checks below look at the same preference; a switch key, such as water,
        // skips both, so only the final apply and flag run, with update true.
        Preference pref = findPreference(key);

        if (pref instanceof CustomListPreference) {
            int lock = -1;
            CustomListPreference customListPreference = (CustomListPreference) findPreference(key);
            Log.d("Value index: ", customListPreference.findIndexOfValue(currentValue) + "");
            // The visible entry decides locking: a locked background is shown as "Unlock
            // Background N", so picking it maps to lock 0 to 4 for N = 3, 5, 7, 8 and 9.
            // newValueIndex keeps the picked value for use after an unlock.
            String newValue = customListPreference.getEntry().toString();
            final String newValueIndex = customListPreference.getValue();

            switch (newValue) {
                case "Unlock Background 3":
                    lock = 0;
                    break;
                case "Unlock Background 5":
                    lock = 1;
                    break;
                case "Unlock Background 7":
                    lock = 2;
                    break;
                case "Unlock Background 8":
                    lock = 3;
                    break;
                case "Unlock Background 9":
                    lock = 4;
                    break;
            }

            // For each locked pick the selection is first reverted to currentValue, then either a
            // rewarded ad is shown, which selects the picked value on success, or the toast
            // appears. Example: choosing "Unlock Background 8" gives lock 3, reverts, and calls
            // loadAdrewardWithAction with the key "Unlock Background 8".
            switch (lock) {
                case 0:
                    if (checkAvailableAdRewarded()) {
                        // Reverting persists the earlier value, which can run this handler again
                        // for the same key; that nested run sees an unlocked entry and sets update
                        // to true.
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        loadAdrewardWithAction("Unlock Background 3", key, editor,
                                customListPreference, newValueIndex);
                    } else {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        showToast();
                    }
                    break;
                case 1:
                    if (checkAvailableAdRewarded()) {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        loadAdrewardWithAction("Unlock Background 5", key, editor,
                                customListPreference, newValueIndex);
                    } else {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        showToast();
                    }
                    break;
                case 2:
                    if (checkAvailableAdRewarded()) {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        loadAdrewardWithAction("Unlock Background 7", key, editor,
                                customListPreference, newValueIndex);
                    } else {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        showToast();
                    }
                    break;
                case 3:
                    if (checkAvailableAdRewarded()) {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        loadAdrewardWithAction("Unlock Background 8", key, editor,
                                customListPreference, newValueIndex);
                    } else {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        showToast();
                    }
                    break;
                case 4:
                    if (checkAvailableAdRewarded()) {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        loadAdrewardWithAction("Unlock Background 9", key, editor,
                                customListPreference, newValueIndex);
                    } else {
                        customListPreference.setValueIndex(customListPreference.findIndexOfValue(currentValue));
                        showToast();
                    }
                    break;
                // Any other entry, whether an unlocked background or a value from a non-background
                // list, goes on to the normal refresh.
                default:
                    update = true;
            }

            // Summary and list availability are refreshed only when update is true, so a locked
            // pick keeps its summary until the revert or the reward callback refreshes it.
            if (update) {
                updateCustomListPreference(key);
            }
        }

        // Multi-choice selectors are refreshed every time, whatever update holds.
        if (pref instanceof CustomMultiChoiceListPreference) {
            updateCustomMultiChoiceListPreference(key);
        }

        // Applying the editor and raising OpenGLWallpaper.changesListener depend on update as it
        // stands after the branches above, including any change made by a nested run.
        if (update) {
            editor.apply();
            OpenGLWallpaper.changesListener = true;
        }
    }
}
