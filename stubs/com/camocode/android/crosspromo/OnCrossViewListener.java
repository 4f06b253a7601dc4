// Plain stand-in for the outside cross-promotion library's view callback.
package com.camocode.android.crosspromo;

import com.jalbeza.crosspromo.dto.LinkedAd;

public interface OnCrossViewListener {

    void onItemView(LinkedAd linkedAd);
}
