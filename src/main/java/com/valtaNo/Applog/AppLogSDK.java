/*
 * Wraps the AppLog analytics library in a lazily created singleton. init builds an InitConfig from
 * the stored app id and the channel read from ThirdPartyMgr, then starts the library on
 * ThirdPartyMgr._activity. The event and lifecycle methods forward straight to the library, so
 * they expect init to have run and the activity to be set.
 */
package com.valtaNo.Applog;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.valtaNo.ThirdPartyMgr;

public class AppLogSDK {
    private String appId = "YOUR_APPLOG_APP_ID";
    private String channel;
    static private String TAG = "AppLogSDK";


    static private AppLogSDK _inst = null;

    /**
     * Creates the single instance on first call without locking, so first use is expected from one
     * thread.
     */
    static public AppLogSDK getInst() {
        if (_inst == null) {
            _inst = new AppLogSDK();
        }
        return _inst;
    }

    public void init() {

        // The channel is cached here and reused by initBehavior, so init must run first or
        // initBehavior passes a null channel.
        channel=ThirdPartyMgr.getInst().HumeSDK_channel;
        Log.e(TAG, "init--appId=>" + appId+"   channel"+"==>"+channel);
        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);
        config.setLogger((msg, throwable) -> Log.e(TAG, "AppLog=>: " + msg, throwable));
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);

        AppLog.init(ThirdPartyMgr._activity, config);
    }

    public void initBehavior() {
        Log.e(TAG, "initBehavior" );
        // Starts a second configuration with its own app id but the channel cached by init.
        InitConfig config = new InitConfig("YOUR_APPLOG_BEHAVIOR_APP_ID", channel);
        config.setUriConfig(0);
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        AppLog.init(ThirdPartyMgr._activity, config);
    }

    public void register() {
        Log.e(TAG, "注册2");
        GameReportHelper.onEventRegister("wechat", true);
    }

    public void purchase() {
        Log.e(TAG, "支付2");
        GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);
    }

    public void sendEvent(String eventName) {
        Log.e(TAG, "事件");
        AppLog.onEventV3(eventName);
    }


    public void onResume() {
        // Both lifecycle hooks pass the shared activity, so they are meant to mirror that
        // activity's own onResume and onPause.
        AppLog.onResume(ThirdPartyMgr._activity);
    }

    public void onPause() {
        AppLog.onPause(ThirdPartyMgr._activity);
    }
}
