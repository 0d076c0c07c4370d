/*
 * Stand-in for TapTap's login and anti-addiction SDK, a sign-in service; no account server is
 * asked. Once init has run, a login answers with an account it makes and an anti-addiction check
 * answers that the player may play; before init both answer with an error.
 */
package com.taptap.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class TapSdk {
    public static final int ANTI_ADDICTION_PASSED = 0;
    public static final int NOT_INITIALIZED = -1;
    private static String clientId;

    public interface LoginCallback {
        void onSuccess(String openId, String name);

        void onError(String message);
    }

    public interface AntiAddictionCallback {
        void onResult(int code, String message);
    }

    public static void init(Context context, String id, String channel) {
        clientId = id;
        Log.i("TapSdk", "init " + id + " " + channel);
    }

    public static void login(LoginCallback callback) {
        if (clientId == null) {
            callback.onError("not initialized");
            return;
        }
        String openId = UUID.randomUUID().toString();
        callback.onSuccess(openId, "TapUser" + openId.substring(0, 6));
    }

    public static void startAntiAddiction(String userIdentifier, AntiAddictionCallback callback) {
        if (clientId == null) {
            callback.onResult(NOT_INITIALIZED, "not initialized");
            return;
        }
        callback.onResult(ANTI_ADDICTION_PASSED, "passed " + userIdentifier);
    }
}
