/*
 * Stand-in for UMeng's event agent; nothing is sent anywhere. It keeps each event with its
 * attributes, the page mode and the process end, as text in calls, and logs them.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
    public static final List<String> calls = new ArrayList<>();

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        keep("setPageCollectionMode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        keep("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        keep("onEvent " + eventId + " " + new TreeMap<>(attributes));
    }

    public static void onKillProcess(Context context) {
        keep("onKillProcess");
    }

    private static void keep(String call) {
        calls.add(call);
        Log.i("UMeng", call);
    }
}
