// Plain stand-in for the outside ad library's AdsManager: there is no ad network here, so no ad is
// ever shown; the callbacks answer at once.
package com.camocode.android.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

public class AdsManager {

    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private static boolean rewardAvailable;

    public AdsManager(Activity activity) {
    }

    /**
     * For tests only (main code never calls it): makes a rewarded ad available, or not. It is
     * static, so it lasts until set again.
     */
    public static void setRewardAvailable(boolean available) {
        rewardAvailable = available;
    }

    public void showInterstitial(Activity activity, ActionAdListener listener) {
        listener.startAction();
    }

    public void loadAdmobBanner(Activity activity, ViewGroup container, AdListener listener) {
        listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
    }

    public boolean checkAdRewardAvailability(Context context) {
        return rewardAvailable;
    }

    public void showAdReward(Activity activity, ActionAdRewardListener listener) {
        if (rewardAvailable) {
            listener.startActionSuccess("reward", 1);
        } else {
            listener.startActionFailed();
        }
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
