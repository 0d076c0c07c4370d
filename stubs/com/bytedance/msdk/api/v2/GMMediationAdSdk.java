/*
 * Stand-in for the GroMore mediation SDK's entry point; no ad network is reached. initialize keeps
 * the config and, half a second later on the main thread, marks the mediation config as loaded and
 * calls the registered config callbacks once.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    public static GMAdConfig config;
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        Log.i("GMMediationAdSdk", "initialize appId=" + adConfig.appId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            for (GMSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
        }, 500);
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }
}
