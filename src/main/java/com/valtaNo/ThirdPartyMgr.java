/*
 * Exposes static entry points that Unity calls to reach the login, analytics, anti-addiction and
 * ad wrappers, forwarding each call to the matching singleton. It also holds the channel string.
 * The string starts as CHANNEL_ON and can be replaced by the channel HumeSDK reads once init has
 * stored the activity. setChannel can also set it directly, and that call then starts the UMeng,
 * AppLog and TapTap SDKs.
 */
package com.valtaNo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.sdk.YDSDK;
import com.valtaNo.Applog.AppLogSDK;
import com.valtaNo.UMeng.UMengSDK;
import com.valtaNo.adchannel.AdChannelMgr;
import com.valtaNo.taptap.TapTapSDK;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyMgr {
    public static ThirdPartyMgr _inst;
    private static String TAG = "ThirdParty";
    public static Activity _activity;
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * While the channel is still CHANNEL_ON and an activity is stored, each call asks HumeSDK for
     * the channel and adopts it if it is non-empty. After the value changes, the query is skipped.
     */
    public static ThirdPartyMgr getInst() {
        if(_inst == null) {
            _inst = new ThirdPartyMgr();
        }
        if(_activity != null) {
            if(_inst.HumeSDK_channel.equals("CHANNEL_ON") && HumeSDK.getChannel(_activity).length() > 0) {
                _inst.HumeSDK_channel = HumeSDK.getChannel(_activity);
            }
        }
        return _inst;
    }
    public static String CHANNEL = "CHANNEL_ON";
    /**
     * _inst must already exist, because its field is written directly. The three SDK inits run in
     * order after the channel is stored.
     */
    public static void setChannel(String channel) {
        CHANNEL = channel;
        _inst.HumeSDK_channel = channel;
        //友盟初始化
        UMengSDK.getInst().init();
        //AppLog初始
        AppLogSDK.getInst().init();
        //适配TapTap
        TapTapSDK.getInst().init();

    }
    /**
     * Copied from CHANNEL when the instance is created, so a later change to CHANNEL reaches the
     * instance only through setChannel.
     */
    public String HumeSDK_channel = CHANNEL;
    public static String getChannel() {
        return ThirdPartyMgr.getInst().HumeSDK_channel;
    }

    public void init(Activity act) {
        _activity = act;
        //易盾一键登录+解码
        YDSDK.getInst().activityInit();
    }

    public static void UnitySendMessage(final String func, final String obj)
    {
        Log.e("mylibrary","UnitySendMessage");
        UnityPlayer.UnitySendMessage("SDKPlatform",func,obj);
    }

    public static void sendEventObject(String eventObject) {
        UMengSDK.getInst().sendEventObject(eventObject);
    }
    public static void quit_um() {
            UMengSDK.getInst().quit_um();
    }


    public static void taptapLogin() {
        TapTapSDK.getInst().taptapLogin();
    }

    public static void customAntiAddiction(final String code) {
        // Posted to the main-looper handler, so the TapTap call runs on the UI thread whichever
        // thread calls it. Most other wrappers here run on the caller's thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                TapTapSDK.getInst().customAntiAddiction(code);
            }
        });

    }

    public static void yidunLogin() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                //唤醒登录界面
                YDSDK.getInst().onePass();
            }
        });
    }

    /*AppLog*/
    public static void appLogRegister() {
        AppLogSDK.getInst().register();
    }
    public static void appLogPurchase() {
        AppLogSDK.getInst().purchase();
    }
    public static void appLogSendEvent(String event) {
        AppLogSDK.getInst().sendEvent(event);
    }
    public static void appLogOnPause() {
        AppLogSDK.getInst().onPause();
    }
    public static void appLogOnResume() {
        AppLogSDK.getInst().onResume();
    }

    /*广告初始化*/
    public static void initAD(String json) {
        AdChannelMgr.getInst().init(json);
    }
    public static void loadRewardVideoAd(String json) { //id  channel
        // Expects JSON with string fields adid and channel; for example,
        // {"adid":"a1","channel":"c"} calls loadRewardVideoAd("a1","c"). Malformed JSON or a
        // missing field is caught and only printed, so nothing loads.
        JSONObject jsonInfo = null;
        try {
            jsonInfo = new JSONObject(json);
            String id = jsonInfo.getString("adid");
            String channel = jsonInfo.getString("channel");
            AdChannelMgr.getInst().loadRewardVideoAd(id,channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void showRewardedVideoAd(String json) {
        AdChannelMgr.getInst().showRewardedVideoAd(json);
    }

}
