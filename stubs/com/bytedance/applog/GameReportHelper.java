/*
 * Stand-in for AppLog's game events: each one is kept and logged by AppLog.
 */
package com.bytedance.applog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.keep("register " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.keep("purchase " + type + " " + name + " " + id + " " + num + " " + channel + " "
                + currency + " " + isSuccess + " " + amount);
    }
}
