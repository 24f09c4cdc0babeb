/*
 * Shows interstitial ads through a static wrapper around a Publisher interstitial. When no ad is
 * loaded, it launches OfflineAdsActivity with a drawable and package name instead. init must run
 * first: it stores the activity and settings in static fields, attaches the listener and requests
 * the first ad. The listener tracks loaded state in isAdsLoaded and forwards open and close events
 * to the native callbacks. On close it requests another ad and resets
 * OfflineAdsActivity.nextAdTimer. Ad loading and showing are posted to the UI thread.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class AndroidInterstitialAdsWrapper {

  /**
   * Set only by init; the request, show and offline methods dereference it, so calling them before
   * init throws NullPointerException.
   */
  private static Activity activity;
  private static boolean isDirectedForKids;

  private static PublisherInterstitialAd mPublisherInterstitialAd;
  private static boolean isAdsLoaded = false;
  public static int INTERSTITIAL_OFFLINE = 0;
  public static String PACKAGE_NAME;
  
  public static void init(Activity m_activity, String m_AdsId, int offline_Drawable, String packageName, boolean m_isDirectedForKids) {

    activity = m_activity;
    isDirectedForKids = m_isDirectedForKids;
    // Drawable resource id sent to OfflineAdsActivity under the "DRAWABLE" extra; it stays 0 until
    // init runs.
    INTERSTITIAL_OFFLINE = offline_Drawable;
    PACKAGE_NAME = packageName;
    mPublisherInterstitialAd = new PublisherInterstitialAd(activity);
    mPublisherInterstitialAd.setAdUnitId(m_AdsId);
    mPublisherInterstitialAd.setAdListener(new AdListener() {
      
      @Override
      public void onAdFailedToLoad(int errorCode) {

      }

      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        isAdsLoaded = true;
      }
      
      @Override
      public void onAdOpened() {
        onInterstitialShown();
      }

      @Override
      public void onAdClosed() {
        // Starts loading the next ad at once, so one may be ready when the timer next allows
        // showing.
        requestNewInterstitial();
        onInterstitialDismissed();
        // Cleared after the native callback runs; the posted check below sets it again if the ad
        // already reports loaded.
        isAdsLoaded = false;
        // Restarts the throttle so the next show waits the preferred frequency again.
        OfflineAdsActivity.nextAdTimer = OfflineAdsActivity.preferedAdsFrequency;
        activity.runOnUiThread(new Runnable() {
          public void run() {
            if (mPublisherInterstitialAd.isLoaded()) {
              isAdsLoaded = true;
            }
          }
        });
      }

      @Override
      public void onAdLeftApplication() {

      }
    });
    
    requestNewInterstitial();
    
  }
  
  // Events

  public native static void onInterstitialDismissed();
  public native static void onInterstitialShown();

  // Ad Actions
  private static void requestNewInterstitial() {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
        .addTestDevice("3F92BB548ED7C9907ADBD48E0D04156B")
        .addTestDevice("DA45911DBD89E9570792A128CECDB426")
        .addTestDevice("04488556B4D9C54E6BCB648EBFBD17F3")
        .addTestDevice("418A2F3DFA19C836BBD58D39CA18986D")
        .addTestDevice("DE9D5B2CA2A4F0DDB40E8FA2768D8250")
        .addTestDevice("27990E5B90E5575BA5C26A0CD88A6B90")
        .addTestDevice("3426CB7559697D23050DA73CD35C2BCE")
        .addTestDevice("604a542f1e99696302e22d0f2570187e")
        .addTestDevice("6BEA5C80652294E8245100D3DA51C308")
        .tagForChildDirectedTreatment(isDirectedForKids)
        .build();

        mPublisherInterstitialAd.loadAd(adRequest);
      }
    });
  }

  // Ad calls; falls back to the offline interstitial when no ad is loaded
  public static void showInterstitialAds() {
    // Throttle: nothing is shown until the shared timer counts down to zero; closing an ad resets it.
    if (OfflineAdsActivity.nextAdTimer > 0) return;
    
    activity.runOnUiThread(new Runnable() {
      public void run() {

        // Checks the ad object itself on the UI thread rather than the cached isAdsLoaded flag.
        if (mPublisherInterstitialAd.isLoaded()) {
          mPublisherInterstitialAd.show();
        } else {
          requestNewInterstitial();
          // The offline fallback appears immediately while a fresh request runs in the background.
          showOfflineInterstitial();
        }
      }
    });
  }

  /**
   * True after onAdLoaded, false after a close until the post-close check sees a loaded ad.
   */
  public static boolean isInterstitialReady() {
    return isAdsLoaded;
  }

  public static void showOfflineInterstitial() {

    Intent intent = new Intent(activity, OfflineAdsActivity.class);
    intent.putExtra("DRAWABLE", INTERSTITIAL_OFFLINE);
    intent.putExtra("PACKAGE", PACKAGE_NAME);
    try {
      // Any exception from starting the activity is swallowed, so the fallback then shows nothing.
      activity.startActivity(intent);
    } catch (Exception e) {}
  }

}
