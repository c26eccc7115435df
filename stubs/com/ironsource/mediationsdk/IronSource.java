// Stand-in for the ironSource ad SDK, which is not served: only what this app calls, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

/** Each init starts a session with nothing loaded; a load makes an ad ready at once. */
public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER, REWARDED_VIDEO }

    static String appKey;
    static boolean interstitialReady;
    static boolean rewardedVideoAvailable;
    static LevelPlayInterstitialListener interstitialListener;
    static LevelPlayRewardedVideoManualListener rewardedVideoManualListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
        interstitialReady = false;
        rewardedVideoAvailable = false;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedVideoManualListener = listener;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (!banner.destroyed && banner.listener != null) {
            banner.listener.onAdLoaded(new AdInfo());
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }

    /**
     * Marks the interstitial ready at once and calls onAdReady inside this call, unlike the
     * ironSource SDK, which loads over the network and reports later. loadRewardedVideo below
     * works the same way.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
        if (interstitialListener != null) {
            interstitialListener.onAdReady(new AdInfo());
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadRewardedVideo() {
        rewardedVideoAvailable = true;
        if (rewardedVideoManualListener != null) {
            rewardedVideoManualListener.onAdReady(new AdInfo());
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
