/*
 * Wraps TapTap's login and anti-addiction services in a lazily created singleton. init starts the
 * SDK on ThirdPartyMgr._activity with the client id and ThirdPartyMgr's channel; taptapLogin and
 * customAntiAddiction send each result to the game through ThirdPartyMgr.UnitySendMessage.
 */
package com.valtaNo.taptap;

import android.util.Log;

import com.google.gson.JsonObject;
import com.taptap.sdk.TapSdk;
import com.valtaNo.ThirdPartyMgr;

public class TapTapSDK {
    private static String TAG = "TapTapSDK";
    private String clientId = "YOUR_TAPTAP_CLIENT_ID";

    static private TapTapSDK _inst = null;

    static public TapTapSDK getInst() {
        if (_inst == null) {
            _inst = new TapTapSDK();
        }
        return _inst;
    }

    public void init() {
        Log.e(TAG, "TapTap--SDK ===> init:" + clientId + "--Channel--" + ThirdPartyMgr.getChannel());
        TapSdk.init(ThirdPartyMgr._activity, clientId, ThirdPartyMgr.getChannel());
    }

    //TapTap登录 成功时回传 {"openId","name"}, 失败时回传 fail
    public void taptapLogin() {
        TapSdk.login(new TapSdk.LoginCallback() {
            @Override
            public void onSuccess(String openId, String name) {
                JsonObject obj = new JsonObject();
                obj.addProperty("openId", openId);
                obj.addProperty("name", name);
                ThirdPartyMgr.UnitySendMessage("onCallback_TapTapLogin", obj.toString());
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "TapTap--SDK ===> 登录失败:" + message);
                ThirdPartyMgr.UnitySendMessage("onCallback_TapTapLogin", "fail");
            }
        });
    }

    //防沉迷 回传结果码
    public void customAntiAddiction(String code) {
        TapSdk.startAntiAddiction(code, new TapSdk.AntiAddictionCallback() {
            @Override
            public void onResult(int resultCode, String message) {
                Log.e(TAG, "TapTap--SDK ===> 防沉迷:" + resultCode + " " + message);
                ThirdPartyMgr.UnitySendMessage("onCallback_AntiAddiction", "" + resultCode);
            }
        });
    }
}
