// Plain stand-in for the outside ad library's rewarded-ad callback.
package com.camocode.android.ads;

public interface ActionAdRewardListener {

    void startActionFailed();

    void startActionSuccess(String currency, int amount);
}
