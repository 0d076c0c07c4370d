/*
 * Stand-in for the AppLog analytics SDK; nothing is sent anywhere. It keeps each init, event,
 * register, purchase, resume and pause, as text in calls, and logs it through the logger that init
 * was given.
 */
package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    public static final List<String> calls = new ArrayList<>();
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        keep("init " + initConfig.appId + " " + initConfig.channel);
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void onEventV3(String event) {
        keep("onEventV3 " + event);
    }

    public static void onResume(Context context) {
        keep("onResume");
    }

    public static void onPause(Context context) {
        keep("onPause");
    }

    static void keep(String call) {
        calls.add(call);
        if (config != null && config.logger != null) {
            config.logger.log(call, null);
        }
    }
}
