/*
 * Shows a full-screen image ad and, when tapped, opens the store page for the package named in the
 * starting intent, then closes. A countdown shared by all instances is ticked down once a second
 * by a daemon timer and reset to preferedAdsFrequency whenever the screen is destroyed, which
 * spaces shown ads apart.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class OfflineAdsActivity extends Activity {

  public static int preferedAdsFrequency = 60;
  /**
   * Volatile because the timer thread writes it while other threads read and reset it.
   */
  public static volatile int nextAdTimer;

  static {
    // Daemon timer, so it never keeps the process alive; first tick comes one second after the
    // class loads.
    new Timer(true).scheduleAtFixedRate(new TimerTask() {
      public void run() {
        // Stops at zero, so the countdown never goes negative.
        if (nextAdTimer > 0) nextAdTimer--;
      }
    }, 1000, 1000);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImageView image = new ImageView(this);
    image.setImageResource(getIntent().getIntExtra("DRAWABLE", 0));
    image.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getIntent().getStringExtra("PACKAGE"))));
        } catch (Exception e) {}
        finish();
      }
    });
    setContentView(image);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    nextAdTimer = preferedAdsFrequency;
  }
}
