/*
 * Robolectric tests that drive AndroidInterstitialAdsWrapper against the ad SDK stubs, replacing
 * the wrapper's game callbacks with counters. Each test resets static state, creates a host
 * activity and calls init before exercising throttling, the offline fallback screen, a loaded ad's
 * show and close, or the token service.
 */
package com.zenlavex.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Game shadow swaps the wrapper's onInterstitialShown and onInterstitialDismissed for counters
 * the tests assert on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidInterstitialAdsWrapperTest.Game.class)
public class AndroidInterstitialAdsWrapperTest {

  @Implements(AndroidInterstitialAdsWrapper.class)
  public static class Game {
    static int shown, dismissed;
    @Implementation protected static void onInterstitialShown() { shown++; }
    @Implementation protected static void onInterstitialDismissed() { dismissed++; }
  }

  Activity game;

  @Before
  public void init() {
    // Statics outlive a single test, so counters, countdown and isAdsLoaded are cleared before
    // every init.
    Game.shown = Game.dismissed = OfflineAdsActivity.nextAdTimer = 0;
    ReflectionHelpers.setStaticField(AndroidInterstitialAdsWrapper.class, "isAdsLoaded", false);
    game = Robolectric.setupActivity(Activity.class);
    AndroidInterstitialAdsWrapper.init(game, "unit", android.R.drawable.star_on, "com.game", true);
  }

  @Test
  public void throttlesThenShowsOfflineScreenThatOpensStoreAndRestartsCountdown() throws Exception {
    // With two seconds left the first show call starts nothing, as the next assertion checks.
    OfflineAdsActivity.nextAdTimer = 2;
    AndroidInterstitialAdsWrapper.showInterstitialAds();
    assertNull(shadowOf(game).getNextStartedActivity());
    // Polls up to 30 times every 100 ms, about three seconds, for the daemon timer's two ticks.
    for (int i = 0; i < 30 && OfflineAdsActivity.nextAdTimer > 0; i++) Thread.sleep(100);
    AndroidInterstitialAdsWrapper.showInterstitialAds();
    // The main looper was never idled, so the stub's posted load never ran and no ad is ready; the
    // wrapper falls back to the offline screen.
    assertFalse(AndroidInterstitialAdsWrapper.isInterstitialReady());
    assertEquals(0, Game.shown);
    // Builds the offline screen from the intent the wrapper started, so its extras carry the
    // drawable and package given to init.
    var screen = Robolectric.buildActivity(OfflineAdsActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    ImageView image = (ImageView) shadowOf(screen.get()).getContentView();
    assertEquals(android.R.drawable.star_on, shadowOf(image.getDrawable()).getCreatedFromResId());
    image.performClick();
    Intent store = shadowOf(screen.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.game", store.getDataString());
    assertTrue(screen.get().isFinishing());
    // Destroying the screen resets the countdown to 60.
    screen.destroy();
    assertEquals(60, OfflineAdsActivity.nextAdTimer);
  }

  @Test
  public void showsLoadedAdAndTellsTheGame() {
    // Idling runs the stub's posted load, which marks the ad loaded.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(AndroidInterstitialAdsWrapper.isInterstitialReady());
    AndroidInterstitialAdsWrapper.showInterstitialAds();
    assertEquals(1, Game.shown);
    // Runs the stub's posted close, which counts a dismissal; the wrapper restarts the countdown
    // and is ready again afterwards.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, Game.dismissed);
    assertEquals(60, OfflineAdsActivity.nextAdTimer);
    assertTrue(AndroidInterstitialAdsWrapper.isInterstitialReady());
  }

  @Test
  public void tokenRefreshLogsTheToken() {
    Robolectric.buildService(FirebaseIDService.class).startCommand(0, 1);
    // The stub token is fixed per process, so reading it again matches the logged one.
    assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(), ShadowLog.getLogsForTag("FirebaseIDService").get(0).msg);
  }
}
