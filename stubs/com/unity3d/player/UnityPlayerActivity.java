/*
 * Stand-in for the Unity engine's host activity: a plain Activity that becomes
 * UnityPlayer.currentActivity when created. It renders nothing.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UnityPlayer.currentActivity = this;
    }

    public void onUnityPlayerQuitted() {
    }
}
