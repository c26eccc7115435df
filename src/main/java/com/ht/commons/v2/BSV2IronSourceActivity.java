/*
 * A base activity that starts the IronSource SDK for interstitial, banner and rewarded video
 * units, shows a banner in a layout container named "adView", and requests new ads after closes
 * and certain failures. onCreate registers a receiver for premium purchase and restore broadcasts,
 * installs the interstitial and manual rewarded listeners, initialises the SDK and posts the
 * banner setup. The banner layout is destroyed before another activity starts, on back, on finish
 * and on destroy, and onResume rebuilds it when it finds it destroyed. getResources pins the font
 * scale and density so layouts size the same on every device setting.
 */
package com.ht.commons.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.concurrent.atomic.AtomicBoolean;

import core.AdsManager;
import core.AppUtils;
import core.Logger;
import core.Prefs;
import core.RemoteConfig;

import config.BuildConfigReader;

public class BSV2IronSourceActivity extends AppCompatActivity implements View.OnClickListener {
	private final AtomicBoolean stateFlag = new AtomicBoolean(false);
	
	private AdView adView;
	IronSourceBannerLayout bannerLayout;
	FrameLayout bannerContainer;
	/**
	 * Height of the banner container in dp, measured once after its first layout; 0 means not yet
	 * measured. createAndLoadBanner matches it against library banner sizes.
	 */
	int bannerHeightDp = 0;
	Toast toast = null;

	/**
	 * Does nothing until a banner exists. On premium it hides the container; otherwise, if the
	 * container is hidden and the banner is still alive, it destroys the banner and builds a new
	 * one so ads come back.
	 */
	BroadcastReceiver premiumReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("app_premium_bought") || intent.getAction().equals("app_premium_restore")) {
				if (bannerLayout != null && bannerContainer != null) {
					if (AppUtils.isPremium()) {
						bannerContainer.setVisibility(View.GONE);
					} else {
						if (bannerContainer.getVisibility() != View.VISIBLE && !bannerLayout.isDestroyed()) {
							IronSource.destroyBanner(bannerLayout);
							setupBannerView();
						}
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter( "app_premium_bought" );
		filter.addAction("app_premium_restore");
		// From API 33 an export flag can be given; RECEIVER_NOT_EXPORTED keeps other apps from
		// delivering these actions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(premiumReceiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(premiumReceiver, filter);
		}

		IronSource.setLevelPlayRewardedVideoManualListener(rewardedVideoManualListener);
		IronSource.setLevelPlayInterstitialListener(interstitialListener);
		// The app key is read by field name from build config and cast to String; this line starts
		// the three ad units.
		IronSource.init(this, (String) BuildConfigReader.get(this, "IRONSOURCE_APP_KEY"), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.REWARDED_VIDEO);

		// Posting defers the banner setup until after onCreate returns, so a subclass that sets
		// its content view after super.onCreate still has its "adView" container in place.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				setupBannerView();
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	void setupBannerView() {
		// Looked up by name, so a layout without an "adView" id yields 0 and the activity shows no
		// banner.
		int id = getResources().getIdentifier("adView", "id", getPackageName());
		if (id == 0) {
			return;
		}
		
		bannerContainer = findViewById(id);
		if (bannerContainer == null) {
			return;
		}

		// On the first call the container is made INVISIBLE rather than GONE, so it still takes up
		// space and can report a real height. Later calls reuse the stored height and skip
		// measuring.
		if( bannerHeightDp == 0 ) {
			// keep the container invisible until its height is measured
			bannerContainer.setVisibility(View.INVISIBLE);
			ViewTreeObserver vto = bannerContainer.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed first so the measurement and banner creation run only once, even
					// though global layout fires repeatedly.
					bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					bannerHeightDp = AppUtils.pxToDp(BSV2IronSourceActivity.this, bannerContainer.getHeight());
					bannerContainer.setVisibility(View.GONE);
					createAndLoadBanner();
				}
			});
		} else {
			bannerContainer.setVisibility(View.GONE);
			createAndLoadBanner();
		}

		// validateIntegration
		if( (Boolean) BuildConfigReader.get(this, "DEBUG") ) {
			IntegrationHelper.validateIntegration(this);
		}
	}
	
	/**
	 * The banner size is picked by exact dp match. A container laid out at exactly the library's
	 * LARGE or RECTANGLE height gets that size. Any other height, including one dp off, stays
	 * BANNER.
	 */
	private void createAndLoadBanner() {
		ISBannerSize size = ISBannerSize.BANNER;
		if( bannerHeightDp == ISBannerSize.LARGE.getHeight() ) {
			size = ISBannerSize.LARGE;
		}
		if( bannerHeightDp == ISBannerSize.RECTANGLE.getHeight() ) {
			size = ISBannerSize.RECTANGLE;
		}
		
		bannerLayout = IronSource.createBanner(this, size);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Clears any earlier banner view so a rebuilt banner replaces it instead of stacking.
		bannerContainer.removeAllViews();
		bannerContainer.addView(bannerLayout, 0, layoutParams);

		bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
			@Override
			public void onAdLoaded(AdInfo adInfo) {
				AppUtils.logEvent("IronSource_BannerAdLoaded");
				// Premium may have been bought while the load was in flight, so a loaded ad is
				// shown only if the user is not premium.
				if (AppUtils.isPremium() == false) {
					bannerContainer.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAdLoadFailed(IronSourceError ironSourceError) {
				Logger.debug("IronSource_BannerAdLoadFailed " + ironSourceError.getErrorCode() + " " + ironSourceError.getErrorMessage());
				AppUtils.logEvent("IronSource_BannerAdLoadFailed");
				// Only error code 606 triggers an immediate reload; any other failure leaves the
				// banner unloaded until it is rebuilt.
				if (ironSourceError.getErrorCode() == 606) {
					IronSource.loadBanner(bannerLayout);
				}
			}

			@Override
			public void onAdClicked(AdInfo adInfo) {
				Logger.debug("IronSource_BannerAdClicked");
				AppUtils.logEvent("IronSource_BannerAdClicked");
			}

			@Override
			public void onAdLeftApplication(AdInfo adInfo) {
				AppUtils.logEvent("IronSource_BannerAdLeftApplication");
			}

			@Override
			public void onAdScreenPresented(AdInfo adInfo) {
				AppUtils.logEvent("IronSource_BannerAdScreenPresented");
			}

			@Override
			public void onAdScreenDismissed(AdInfo adInfo) {
				AppUtils.logEvent("IronSource_BannerAdScreenDismissed");
			}
		});

		// Delay in milliseconds from remote config, 0 when unset.
		long delay = RemoteConfig.getInstance().getNumber(0, "Data", "BannerShowDelay");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reads the bannerLayout field when it runs, so if the banner was rebuilt during
				// the delay, the newest layout is the one loaded.
				IronSource.loadBanner(bannerLayout);
			}
		}, delay);
	}

	/**
	 * Keeps one interstitial ready. After a close it always requests another if none is ready;
	 * after a load or show failure it does so only for error code 1158.
	 */
	LevelPlayInterstitialListener interstitialListener = new LevelPlayInterstitialListener() {
		@Override
		public void onAdReady(AdInfo adInfo) {
			Logger.info("IronSource onInterstitialAdReady");
			AppUtils.logEvent("IronSource_Interstitial_AdReady");
		}

		@Override
		public void onAdLoadFailed(IronSourceError ironSourceError) {
			Logger.info("IronSource onInterstitialAdLoadFailed " + ironSourceError.getErrorMessage());
			AppUtils.logEvent("IronSource_Interstitial_LoadFailed");

			if( IronSource.isInterstitialReady() == false ) {
				if( ironSourceError.getErrorCode() == 1158 ) {
					IronSource.loadInterstitial();
				}
			}
		}

		@Override
		public void onAdOpened(AdInfo adInfo) {
			Logger.info("IronSource onInterstitialAdOpened");
			AppUtils.logEvent("IronSource_Interstitial_Opened");
		}

		@Override
		public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
			Logger.info("IronSource onInterstitialAdShowFailed " + ironSourceError.getErrorMessage());
			AppUtils.logEvent("IronSource_Interstitial_ShowFailed");

			if( IronSource.isInterstitialReady() == false ) {
				if( ironSourceError.getErrorCode() == 1158 ) {
					IronSource.loadInterstitial();
				}
			}
		}

		@Override
		public void onAdClicked(AdInfo adInfo) {
			Logger.info("IronSource onInterstitialAdClicked");
			AppUtils.logEvent("IronSource_Interstitial_Clicked");
		}

		@Override
		public void onAdShowSucceeded(AdInfo adInfo) {
			Logger.info("IronSource onInterstitialAdShowSucceeded");
			AppUtils.logEvent("IronSource_Interstitial_ShowSucceeded");
		}

		@Override
		public void onAdClosed(AdInfo adInfo) {
			Logger.info("IronSource onInterstitialAdClosed");
			AppUtils.logEvent("IronSource_Interstitial_Closed");

			// Stores the current interstitial show count at each close.
			Prefs.getInstance().put("last_interstitial_show_count", AppUtils.getInterstitialShowCount());

			if( IronSource.isInterstitialReady() == false ) {
				IronSource.loadInterstitial();
			}
		}
	};

	/**
	 * A manual listener, so rewarded videos arrive only through explicit loadRewardedVideo calls.
	 * This listener reloads after a reward or close, and after failures only for error code 1058.
	 */
	LevelPlayRewardedVideoManualListener rewardedVideoManualListener = new LevelPlayRewardedVideoManualListener() {
		@Override
		public void onAdReady(AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdReady");
			AppUtils.logEvent("IronSource_RewardedVideo_AdReady");
		}

		@Override
		public void onAdLoadFailed(IronSourceError ironSourceError) {
			Logger.info("IronSource onRewardedVideoAdLoadFailed " + ironSourceError.getErrorMessage());
			AppUtils.logEvent("IronSource_RewardedVideo_LoadFailed");

			if( IronSource.isRewardedVideoAvailable() == false ) {
				if( ironSourceError.getErrorCode() == 1058 ) {
					IronSource.loadRewardedVideo();
				}
			}
		}

		@Override
		public void onAdOpened(AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdOpened");
			AppUtils.logEvent("IronSource_RewardedVideo_Opened");
		}

		@Override
		public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdShowFailed " + ironSourceError.getErrorMessage());
			AppUtils.logEvent("IronSource_RewardedVideo_AdShowFailed");

			if( IronSource.isRewardedVideoAvailable() == false ) {
				if( ironSourceError.getErrorCode() == 1058 ) {
					IronSource.loadRewardedVideo();
				}
			}
		}

		@Override
		public void onAdClicked(Placement placement, AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdClicked ");
			AppUtils.logEvent("IronSource_RewardedVideo_AdClicked");
		}

		@Override
		public void onAdRewarded(Placement placement, AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdRewarded " + placement.getPlacementName());
			AppUtils.logEvent("IronSource_RewardedVideo_AdRewarded");

			if( IronSource.isRewardedVideoAvailable() == false ) {
				IronSource.loadRewardedVideo();
			}
		}

		@Override
		public void onAdClosed(AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdClosed");
			AppUtils.logEvent("IronSource_RewardedVideo_Closed");

			if( IronSource.isRewardedVideoAvailable() == false ) {
				IronSource.loadRewardedVideo();
			}
		}
	};

	/**
	 * The automatic-availability variant of the rewarded handlers. It requests a load when the ad
	 * becomes unavailable, after a reward, and after a show failure with code 1058.
	 */
	LevelPlayRewardedVideoListener rewardedVideoListener = new LevelPlayRewardedVideoListener() {

		@Override
		public void onAdAvailable(AdInfo adInfo) {
			Logger.info("IronSource onAdAvailable");
			AppUtils.logEvent("IronSource_RewardedVideo_AdAvailable");
		}

		@Override
		public void onAdUnavailable() {
			if( IronSource.isRewardedVideoAvailable() == false ) {
				IronSource.loadRewardedVideo();
			}
		}

		@Override
		public void onAdOpened(AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdOpened");
			AppUtils.logEvent("IronSource_RewardedVideo_AdOpened");
		}

		@Override
		public void onAdClosed(AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdClosed");
			AppUtils.logEvent("IronSource_RewardedVideo_AdClosed");
		}

		@Override
		public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdShowFailed " + ironSourceError.getErrorMessage());
			AppUtils.logEvent("IronSource_RewardedVideo_AdShowFailed");

			if( IronSource.isRewardedVideoAvailable() == false ) {
				if( ironSourceError.getErrorCode() == 1058 ) {
					IronSource.loadRewardedVideo();
				}
			}
		}

		@Override
		public void onAdClicked(Placement placement, AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdClicked ");
			AppUtils.logEvent("IronSource_RewardedVideo_AdClicked");
		}

		@Override
		public void onAdRewarded(Placement placement, AdInfo adInfo) {
			Logger.info("IronSource onRewardedVideoAdRewarded " + placement.getPlacementName());
			AppUtils.logEvent("IronSource_RewardedVideo_AdRewarded");

			if( IronSource.isRewardedVideoAvailable() == false ) {
				IronSource.loadRewardedVideo();
			}
		}
	};

	/**
	 * Runs from onResume when ads are enabled. It requests only the units not already ready, so
	 * repeated resumes do not reload ads that are waiting.
	 */
	protected void preloadAds() {
		AdsManager.getInstance().init(this, (Boolean) BuildConfigReader.get(this, "DEBUG"));

		if( IronSource.isInterstitialReady() == false ) {
			IronSource.loadInterstitial();
		}
		if( IronSource.isRewardedVideoAvailable() == false ) {
			IronSource.loadRewardedVideo();
		}
	}

	@Override
	public void finish() {
		// The banner is destroyed here and in startActivity and onBackPressed, so the onResume
		// check can detect a destroyed banner and rebuild it.
		if( bannerLayout != null ) {
			IronSource.destroyBanner(bannerLayout);
		}

		super.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		IronSource.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The SDK must receive pause and resume with the activity.
		IronSource.onResume(this);
		
		// Rebuilds a banner destroyed when another activity started. Because bannerHeightDp is
		// already set, setupBannerView skips measuring and loads at once.
		if( bannerLayout != null && bannerLayout.isDestroyed() ) {
			setupBannerView();	
		}

		if( AppUtils.isAdsEnabled() ) {
			preloadAds();
		} else {
			AppUtils.setupAds();
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Destroyed on every launch of another activity; returning to this one triggers the
		// rebuild in onResume.
		if( bannerLayout != null ) {
			IronSource.destroyBanner(bannerLayout);
		}
		
		super.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if( bannerLayout != null ) {
			IronSource.destroyBanner(bannerLayout);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the registration in onCreate; unregisterReceiver throws if the receiver is
		// not registered.
		unregisterReceiver(premiumReceiver);
		
		if( bannerLayout != null ) {
			IronSource.destroyBanner(bannerLayout);
		}
		
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public Resources getResources() {
		Configuration configuration = new Configuration();

		configuration.fontScale = 1;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			return createConfigurationContext(configuration).getResources();
		} else {
			Resources resources = super.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			resources.updateConfiguration(configuration, metrics);
		}

		return super.getResources();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
