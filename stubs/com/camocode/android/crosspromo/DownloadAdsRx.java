// Plain stand-in for the outside cross-promotion library's loader: there is no cross-promo server
// here, so it adds no row to the category and never calls its listeners.
package com.camocode.android.crosspromo;

import android.app.Activity;
import android.preference.PreferenceCategory;

public class DownloadAdsRx {

    public DownloadAdsRx(PreferenceCategory category, Activity activity, AdLocations location, Object filter,
                         int layout) {
    }

    public void setOnCrossClickListener(OnCrossClickListener listener) {
    }

    public void setOnCrossViewListener(OnCrossViewListener listener) {
    }
}
