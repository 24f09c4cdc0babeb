// Stand-in for Firebase's token service: started on a token change, it calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
  public void onTokenRefresh() {}

  public IBinder onBind(Intent intent) { return null; }

  /**
   * Any start calls onTokenRefresh on the calling thread whatever the intent holds, unlike the
   * real service, which reacts only to Firebase's token-refresh intent.
   */
  public int onStartCommand(Intent intent, int flags, int startId) {
    onTokenRefresh();
    return START_NOT_STICKY;
  }
}
