/*
 * Stand-in for the CSJ ad SDK's entry point; no ad network is reached. init keeps the config,
 * logs the app id and answers success.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        Log.i("TTAdSdk", "init appId=" + adConfig.appId);
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
