/*
 * Unity host activity that initializes the ad channel manager and the quick-login client when
 * created and ends Umeng analytics when destroyed. Its empty onBackPressed ignores the back key,
 * so that key never closes the game.
 */
package com.sdk;

import android.os.Bundle;
import android.util.Log;

import com.sdk.ad.AdChannelMgr;
import com.unity3d.player.UnityPlayerActivity;

public class UnityReaderActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.e("UnityReaderActivity","onCreate called!");

        AdChannelMgr.getInst().init();
        YDSDK.getInst().activityInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("UnityReaderActivity","CSJ--SDK ===> onPause()");
    }

    @Override
    protected void onDestroy() {
        Log.e("UnityReaderActivity","CSJ--SDK ===> onDestroy()");
        super.onDestroy();
        // Umeng is notified only after the superclass has finished its own destruction.
        UMengSDK.getInst().quit_um();
    }

    // 监听返回键按钮
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onUnityPlayerQuitted() {
        super.onUnityPlayerQuitted();
        Log.e("UnityReaderActivity","CSJ--SDK ===> onUnityPlayerQuitted()");
    }
}
