/*
 * Stand-in for UMeng's analytics set-up; nothing is sent anywhere. It keeps each pre-init and init
 * it is given, as text in calls, and logs it. getOaid answers with an id made once per process.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final List<String> calls = new ArrayList<>();
    private static boolean logEnabled;
    private static String oaid;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        keep("preInit " + appkey + " " + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        keep("init " + appkey + " " + channel);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
        }
        keep("getOaid");
        listener.onGetOaid(oaid);
    }

    static void keep(String call) {
        calls.add(call);
        if (logEnabled) {
            Log.i("UMeng", call);
        }
    }
}
