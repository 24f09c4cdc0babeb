// Stand-in for Google's ad SDK interstitial: every load succeeds, a shown ad is closed at once.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private AdListener listener;
  private boolean loaded;

  /**
   * The context and ad unit id are ignored here, unlike the real ad.
   */
  public PublisherInterstitialAd(Context context) {}
  public void setAdUnitId(String adUnitId) {}
  public void setAdListener(AdListener adListener) { listener = adListener; }
  public boolean isLoaded() { return loaded; }

  public void loadAd(PublisherAdRequest request) {
    // Every load succeeds once the main looper runs; the real ad fetches over the network and may
    // fail.
    handler.post(() -> { loaded = true; listener.onAdLoaded(); });
  }

  /**
   * Opens no screen and skips the loaded check the real ad makes; the close is posted to the main
   * looper.
   */
  public void show() {
    loaded = false;
    listener.onAdOpened();
    handler.post(() -> listener.onAdClosed());
  }
}
