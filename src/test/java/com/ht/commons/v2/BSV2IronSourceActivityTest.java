/*
 * Robolectric tests of BSV2IronSourceActivity. Each test launches a screen, advances the main
 * looper's clock with idle, and then checks the banner container's visibility, the banner layout,
 * the ad ready flags, stored Prefs values or logged events. launch runs the full create, start and
 * resume setup and then lets 100 ms pass. The tests read the activity's bannerLayout and listener
 * fields directly.
 */
package com.ht.commons.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.soldevel.lifetips.LanguageActivity;
import com.soldevel.lifetips.MainActivity;
import com.soldevel.lifetips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import core.AppUtils;
import core.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BSV2IronSourceActivityTest {

    /** A screen whose banner container is heightDp high. */
    public static class FixedHeightScreen extends BSV2IronSourceActivity {
        /**
         * Static because Robolectric constructs the activity itself. Each use sets it before
         * launch, and it keeps its value for later launches.
         */
        static int heightDp;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.adView);
            root.addView(container, FrameLayout.LayoutParams.MATCH_PARENT,
                    Math.round(heightDp * getResources().getDisplayMetrics().density));
            setContentView(root);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends BSV2IronSourceActivity> ActivityController<T> launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        // Lets 100 ms of posted main looper work run. The first test expects the banner to be
        // attached yet still hidden at this point.
        idle(100);
        return controller;
    }

    private static FrameLayout container(BSV2IronSourceActivity activity) {
        return activity.findViewById(R.id.adView);
    }

    @Test
    public void mainActivityShowsTheBannerInItsContainerAfterTheConfiguredDelay() {
        BSV2IronSourceActivity activity = launch(MainActivity.class).get();
        // The banner is attached at once, but the container stays hidden until the delay passes.
        // 500 more ms, 600 in all, must be enough for the delay this app configures.
        assertEquals(View.GONE, container(activity).getVisibility());
        assertSame(activity.bannerLayout, container(activity).getChildAt(0));

        idle(500);
        assertEquals(View.VISIBLE, container(activity).getVisibility());
        assertFalse(AppUtils.isPremium());
    }

    @Test
    public void bannerSizeFollowsTheContainerHeight() {
        // Pairs of container height and expected banner height in dp: 90 gives the 90 dp size, 250
        // gives the 250 dp size, and 60, too short for 90, must fall back to 50.
        int[][] heights = { { 90, 90 }, { 250, 250 }, { 60, 50 } };
        for (int[] height : heights) {
            FixedHeightScreen.heightDp = height[0];
            FixedHeightScreen activity = launch(FixedHeightScreen.class).get();
            idle(1000);
            assertEquals(height[1], AppUtils.pxToDp(activity, activity.bannerLayout.getHeight()));
        }
    }

    @Test
    public void premiumHidesTheBanner() {
        // A premium flag stored before launch must keep the banner hidden even after the show
        // delay has passed.
        Prefs.getInstance().put("premium", 1);
        BSV2IronSourceActivity activity = launch(MainActivity.class).get();
        idle(1000);
        assertEquals(View.GONE, container(activity).getVisibility());

        Prefs.getInstance().put("premium", 0);
        activity = launch(MainActivity.class).get();
        idle(1000);
        // Setting the flag and then sending app_premium_bought must hide a banner that is already
        // shown. idle(0) runs work already due on the main looper, where the broadcast is
        // delivered.
        Prefs.getInstance().put("premium", 1);
        activity.sendBroadcast(new Intent("app_premium_bought"));
        idle(0);
        assertEquals(View.GONE, container(activity).getVisibility());
    }

    @Test
    public void premiumBroadcastWithoutPremiumRebuildsAHiddenBanner() {
        // Sent while premium is unset, app_premium_restore must destroy the current banner and
        // build a new one that shows after the delay.
        BSV2IronSourceActivity activity = launch(MainActivity.class).get();
        IronSourceBannerLayout hidden = activity.bannerLayout;
        activity.sendBroadcast(new Intent("app_premium_restore"));
        idle(1000);
        assertTrue(hidden.isDestroyed());
        assertNotSame(hidden, activity.bannerLayout);
        assertEquals(View.VISIBLE, container(activity).getVisibility());
    }

    @Test
    public void bannerReloadsOnlyOnError606() throws Exception {
        BSV2IronSourceActivity activity = launch(MainActivity.class).get();
        // Takes the listener the activity registered on the banner from a non-public field by
        // reflection, so the test can call it directly.
        Field field = IronSourceBannerLayout.class.getDeclaredField("listener");
        field.setAccessible(true);
        LevelPlayBannerListener listener = (LevelPlayBannerListener) field.get(activity.bannerLayout);

        // Error 605 must leave the container hidden, while 606 must start a reload whose success
        // shows the container at once.
        listener.onAdLoadFailed(new IronSourceError(605, "no fill"));
        assertEquals(View.GONE, container(activity).getVisibility());
        listener.onAdLoadFailed(new IronSourceError(606, "no fill"));
        assertEquals(View.VISIBLE, container(activity).getVisibility());
    }

    @Test
    public void interstitialAndRewardedReloadOnlyOnTheirErrorCodes() {
        BSV2IronSourceActivity activity = launch(MainActivity.class).get();

        // Interstitial failures must reload only on 1158, and rewarded video failures only on
        // 1058. A reload sets the ready flag, so the flag shows whether a reload took place.
        activity.interstitialListener.onAdLoadFailed(new IronSourceError(1058, "failed"));
        assertFalse(IronSource.isInterstitialReady());
        activity.interstitialListener.onAdLoadFailed(new IronSourceError(1158, "failed"));
        assertTrue(IronSource.isInterstitialReady());

        activity.rewardedVideoManualListener.onAdLoadFailed(new IronSourceError(1158, "failed"));
        assertFalse(IronSource.isRewardedVideoAvailable());
        activity.rewardedVideoManualListener.onAdLoadFailed(new IronSourceError(1058, "failed"));
        assertTrue(IronSource.isRewardedVideoAvailable());
    }

    @Test
    public void resumeSetsAdsUpThenPreloadsThroughTheRegisteredListeners() {
        ActivityController<MainActivity> controller = launch(MainActivity.class);
        // After launch, ads are enabled but nothing is loaded. A pause and resume must then load
        // both formats, and the ready callback through the registered interstitial listener must
        // log its event.
        assertTrue(AppUtils.isAdsEnabled());
        assertFalse(IronSource.isInterstitialReady());
        assertFalse(IronSource.isRewardedVideoAvailable());

        // Clears earlier log lines so that the event check below sees only what the resume
        // produced.
        ShadowLog.clear();
        controller.pause().resume();
        assertTrue(IronSource.isInterstitialReady());
        assertTrue(IronSource.isRewardedVideoAvailable());
        assertTrue(ShadowLog.getLogsForTag("LifeTips").toString().contains("Event IronSource_Interstitial_AdReady"));
    }

    @Test
    public void closedInterstitialStoresTheShowCountAndLoadsTheNext() {
        BSV2IronSourceActivity activity = launch(MainActivity.class).get();
        // The closed callback must copy the current show count, 3, into
        // last_interstitial_show_count and then load the next interstitial.
        Prefs.getInstance().put("interstitial_show_count", 3);

        activity.interstitialListener.onAdClosed(new AdInfo());
        assertEquals(3, Prefs.getInstance().getInt("last_interstitial_show_count", 0));
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void bannerIsDestroyedWhenLeavingAndRebuiltOnResume() {
        ActivityController<MainActivity> controller = launch(MainActivity.class);
        BSV2IronSourceActivity activity = controller.get();
        IronSourceBannerLayout first = activity.bannerLayout;
        // Starting another activity must destroy the banner at once, a resume must build a working
        // one, and pressing back must destroy that one too.
        activity.startActivity(new Intent(activity, LanguageActivity.class));
        assertTrue(first.isDestroyed());

        controller.pause().resume();
        idle(1000);
        assertFalse(activity.bannerLayout.isDestroyed());
        assertEquals(View.VISIBLE, container(activity).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.bannerLayout.isDestroyed());
    }

    @Test
    public void resourcesKeepFontScaleOne() {
        // Even with the system font scale set to 2, the activity's resources must report 1.
        RuntimeEnvironment.setFontScale(2f);
        BSV2IronSourceActivity activity = launch(MainActivity.class).get();
        assertEquals(1f, activity.getResources().getConfiguration().fontScale, 0f);
    }
}
