// Stand-in for Google's ad SDK listener.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(int errorCode) {}
  public void onAdLoaded() {}
  public void onAdOpened() {}
  public void onAdClosed() {}
  public void onAdLeftApplication() {}
}
