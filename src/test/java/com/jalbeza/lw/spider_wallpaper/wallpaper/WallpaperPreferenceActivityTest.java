/*
 * Drives the settings screen through Robolectric and checks both what it shows and what it stores
 * in the "wallpaper-prefs" SharedPreferences. Each test builds the activity, sometimes with a
 * gyroscope sensor registered first, and may seed stored values with TestWallpaper.prefs before it
 * opens. It then taps preferences and dialog rows as a user would, idling the main looper after
 * each step so that posted work has run before the assertions. OpenGLWallpaper.changesListener is
 * a static flag, so a test lowers it just before the step whose effect on it is checked.
 */
package com.jalbeza.lw.spider_wallpaper.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.ListPreference;
import android.preference.PreferenceGroup;
import android.view.View;
import android.widget.ListView;

import com.camocode.android.ads.AdsManager;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;
import com.jalbeza.lw.opengllw.tools.Tools;
import com.jalbeza.lw.spider_wallpaper.TestWallpaper;
import com.jalbeza.lw.spider_wallpaper.preferences.CustomListPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityTest {

    /**
     * setRewardAvailable is a static call, so the reward flag outlives each test instance;
     * clearing it here keeps a reward granted in one test from unlocking backgrounds in the next.
     */
    @After
    public void reset() {
        AdsManager.setRewardAvailable(false);
    }

    /**
     * The sensor has to be added to the built but not yet set-up activity, because setup() is when
     * the screen reads the sensors: the first test sees one scrolling choice without it and two
     * with it.
     */
    private static WallpaperPreferenceActivity open(boolean gyroscope) {
        ActivityController<WallpaperPreferenceActivity> c = Robolectric.buildActivity(WallpaperPreferenceActivity.class);
        if (gyroscope)
            shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE))
                    .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        return c.setup().get();
    }

    /**
     * Mode 0 is MODE_PRIVATE on the same file TestWallpaper.prefs writes, so reads here see both
     * seeded values and values the screen stored.
     */
    private static SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper-prefs", 0);
    }

    /** Taps the preference as its row in the screen does, then taps these rows of its dialog. */
    private static AlertDialog tap(WallpaperPreferenceActivity a, String key, int... rows) {
        DialogPreference p = (DialogPreference) a.findPreference(key);
        // A click with the screen as argument opens the dialog as tapping its row would; idling
        // runs anything the click posted before the dialog is read.
        p.performClick(a.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) p.getDialog();
        // Rows are clicked in the order given, with position and id both set to the row, so each
        // click sees the ticks that earlier ones left.
        for (int row : rows)
            d.getListView().performItemClick(null, row, row);
        // A single-choice row stores its value when tapped, with no button press, so this idle has
        // to run before callers read storage.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ticked indexes are joined with no separator: rows 2 and 3 ticked give "23", and no ticks
     * give an empty string.
     */
    private static String ticked(AlertDialog d) {
        ListView list = d.getListView();
        String rows = "";
        for (int i = 0; i < list.getCount(); i++)
            if (list.isItemChecked(i))
                rows += i;
        return rows;
    }

    private static String summary(WallpaperPreferenceActivity a, String key) {
        return a.findPreference(key).getSummary().toString();
    }

    @Test
    public void opensWithHiddenEffectsRemovedAndStoredSummaries() {
        // The leaves value is two pack paths joined by Tools.SEPARATOR, the form the screen itself
        // stores for a multi-choice.
        TestWallpaper.prefs("prefs_background", "wallpapers/wallpaper02.jpg", "prefs_particle_speed", "fast",
                "prefs_leaves", "leaves/type2.pack" + Tools.SEPARATOR + "leaves/type4.pack");
        WallpaperPreferenceActivity a = open(false);
        PreferenceGroup effects = (PreferenceGroup) a.findPreference("prefs_effects");
        String keys = "";
        for (int i = 0; i < effects.getPreferenceCount(); i++)
            keys += effects.getPreference(i).getKey() + " ";
        // Each key is followed by a space from the loop above, so the expected string ends with
        // one; effects the screen hides must not appear here.
        assertEquals("prefs_water prefs_particle prefs_particle_quantity prefs_particle_speed prefs_particle_size "
                + "prefs_spiders prefs_spiders_quantity prefs_spiders_speed prefs_spiders_size "
                + "prefs_leaves prefs_leaves_quantity prefs_leaves_speed prefs_leaves_size ", keys);
        // No gyroscope was added, so scrolling offers only the touch choice.
        assertArrayEquals(new CharSequence[] {"on touch"}, ((ListPreference) a.findPreference("prefs_scrolling")).getEntryValues());
        assertEquals("Background 2", summary(a, "prefs_background"));
        assertEquals("fast", summary(a, "prefs_particle_speed"));
        // Two stored pack paths become their labels joined by a comma and a space.
        assertEquals("Leaf 2, Leaf 4", summary(a, "prefs_leaves"));
        // Enabled because leaf types are stored; the next test opens with nothing stored and sees
        // it disabled.
        assertTrue(a.findPreference("prefs_leaves_quantity").isEnabled());
        // the interstitial stand-in answers at once and asks for the banner, whose stand-in fails to load
        assertEquals(1, ShadowLog.getLogsForTag("AdsManager").size());
        assertEquals(View.GONE, a.bannerContainer.getVisibility());

        WallpaperPreferenceActivity withGyroscope = open(true);
        assertArrayEquals(new CharSequence[] {"on touch", "gyroscope"},
                ((ListPreference) withGyroscope.findPreference("prefs_scrolling")).getEntryValues());
    }

    @Test
    public void multiChoiceStoresTypesAndNoneDisablesSettings() {
        WallpaperPreferenceActivity a = open(false);
        assertFalse(a.findPreference("prefs_leaves_quantity").isEnabled());
        // Lowered here so the assertion after the press proves that storing the choice raised it.
        OpenGLWallpaper.changesListener = false;
        // Rows 0 and 1 are None and Random, so row r from 2 up is pack type r-1: rows 2 and 4
        // store type1 and type3.
        press(tap(a, "prefs_leaves", 2, 4), DialogInterface.BUTTON_POSITIVE);
        assertEquals("leaves/type1.pack" + Tools.SEPARATOR + "leaves/type3.pack", stored().getString("prefs_leaves", null));
        assertEquals("Leaf 1, Leaf 3", summary(a, "prefs_leaves"));
        assertTrue(OpenGLWallpaper.changesListener);
        for (String setting : new String[] {"quantity", "speed", "size"})
            assertTrue(setting, a.findPreference("prefs_leaves_" + setting).isEnabled());

        // Row 0 is None; once it is stored, the quantity, speed and size settings are disabled.
        press(tap(a, "prefs_leaves", 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals("None", stored().getString("prefs_leaves", null));
        for (String setting : new String[] {"quantity", "speed", "size"})
            assertFalse(setting, a.findPreference("prefs_leaves_" + setting).isEnabled());
    }

    @Test
    public void lockedBackgroundIsPutBackWithoutRewardAndUnlockedWithOne() {
        // Background 4 is stored first, so a refused unlock must leave that value and its summary
        // in place.
        TestWallpaper.prefs("prefs_background", "wallpapers/wallpaper04.jpg");
        WallpaperPreferenceActivity a = open(false);
        ListPreference background = (ListPreference) a.findPreference("prefs_background");
        // Row 2 is Background 3, locked, with a label that asks to unlock it.
        assertEquals("Unlock Background 3", background.getEntries()[2].toString());

        // With no reward available, tapping the locked row keeps the stored value and shows the
        // error toast.
        tap(a, "prefs_background", 2);
        assertEquals("wallpapers/wallpaper04.jpg", stored().getString("prefs_background", null));
        assertEquals("Background 4", background.getSummary().toString());
        assertEquals("Error! Network or adrewards is unavaiable", ShadowToast.getTextOfLatestToast());

        // With a reward, the same tap stores wallpaper03 and drops the Unlock label; the toast
        // count stays at the one shown earlier.
        AdsManager.setRewardAvailable(true);
        tap(a, "prefs_background", 2);
        assertEquals("wallpapers/wallpaper03.jpg", stored().getString("prefs_background", null));
        assertEquals("Background 3", background.getEntries()[2].toString());
        assertEquals("Background 3", background.getSummary().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void waterAndRainTurnEachOtherOff() {
        // Rain is seeded on, so turning water on must turn rain off, both in storage and in the
        // checkbox.
        TestWallpaper.prefs("prefs_rain", true);
        WallpaperPreferenceActivity a = open(false);
        a.waterPreference.performClick(a.getPreferenceScreen());
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the assertion.
        assertTrue(stored().getBoolean("prefs_water", false));
        assertFalse(stored().getBoolean("prefs_rain", true));
        assertFalse(a.rainPreference.isChecked());

        // The reverse: turning rain on turns water off.
        a.rainPreference.performClick(a.getPreferenceScreen());
        assertTrue(stored().getBoolean("prefs_rain", false));
        assertFalse(stored().getBoolean("prefs_water", true));
        assertFalse(a.waterPreference.isChecked());
    }

    @Test
    public void backFinishesThroughTheInterstitial() {
        WallpaperPreferenceActivity a = open(false);
        // No looper idle follows, so the activity must already be finishing when onBackPressed
        // returns.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void removeEntryKeepsEachLabelWithItsValue() {
        CustomListPreference background = (CustomListPreference) open(false).findPreference("prefs_background");
        // Removing the second of the ten backgrounds leaves nine, and labels and values must
        // shrink together.
        background.removeEntry("wallpapers/wallpaper02.jpg");
        assertEquals(9, background.getEntries().length);
        assertEquals(9, background.getEntryValues().length);
        for (int i = 0; i < 9; i++) {
            // Index 0 keeps Background 1, and each later index moves down one past the removed
            // entry: i = 1 holds Background 3 and i = 8 holds Background 10.
            int n = i == 0 ? 1 : i + 2;
            assertEquals(String.format("wallpapers/wallpaper%02d.jpg", n), background.getEntryValues()[i].toString());
            // endsWith allows a prefix before the name, such as the Unlock text on a locked entry.
            assertTrue(background.getEntries()[i].toString().endsWith("Background " + n));
        }
    }

    @Test
    public void multiChoiceNoneAndRandomStandAloneAndCancelStoresNothing() {
        WallpaperPreferenceActivity a = open(false);
        AlertDialog d = tap(a, "prefs_leaves", 2, 3);
        assertEquals("23", ticked(d));
        // Random (row 1) clears the other ticks, None (row 0) does the same, and a type row then
        // clears None, so neither special choice is ever ticked together with another.
        d.getListView().performItemClick(null, 1, 1);
        assertEquals("1", ticked(d));
        d.getListView().performItemClick(null, 0, 0);
        assertEquals("0", ticked(d));
        d.getListView().performItemClick(null, 4, 4);
        assertEquals("4", ticked(d));
        // After Cancel the change flag stays down and the value read back is None, not type3 from
        // the ticked row 4.
        OpenGLWallpaper.changesListener = false;
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("None", stored().getString("prefs_leaves", null));
        assertFalse(OpenGLWallpaper.changesListener);

        // Type row 5 is ticked first, and then Random clears it, so OK stores the word Random.
        d = tap(a, "prefs_leaves", 5, 1);
        assertEquals("1", ticked(d));
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Random", stored().getString("prefs_leaves", null));
    }
}
