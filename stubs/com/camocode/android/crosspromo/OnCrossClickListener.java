// Plain stand-in for the outside cross-promotion library's click callback.
package com.camocode.android.crosspromo;

import com.jalbeza.crosspromo.dto.LinkedAd;

public interface OnCrossClickListener {

    void onItemClick(LinkedAd linkedAd);
}
