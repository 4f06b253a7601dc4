// Plain stand-in for the outside ad library's interstitial callback.
package com.camocode.android.ads;

public interface ActionAdListener {

    void startAction();
}
