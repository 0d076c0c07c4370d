/*
 * Sets up the reward-video ad channel and routes show requests to it. init reads a JSON config
 * whose "gm" entry is itself JSON text holding "appid" and "rId"; when present, initGM initializes
 * the mediation SDK and at once creates and loads a GMRewardVideo for that slot.
 * showRewardedVideoAd later plays that one stored ad. Failures go back to the game through
 * ThirdPartyMgr.UnitySendMessage on the onCallback_RewardVideo channel.
 */
package com.valtaNo.adchannel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.valtaNo.ThirdPartyMgr;
import com.valtaNo.adchannel.def.ADChannelDef;
import com.valtaNo.adchannel.gromore.GMRewardVideo;
import com.valtaNo.adchannel.interfaces.IRewardAD;

import org.json.JSONException;
import org.json.JSONObject;

public class AdChannelMgr {


    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    static private AdChannelMgr _inst = null;
    static private String TAG = "AdChannelMgr";

    private Activity _activity;

    /**
     * The single reward ad in use; each loadRewardVideoAd call replaces it, and a show before any
     * load gets a showError callback.
     */
    private IRewardAD _rad;

    public void showLoge(String info) {
        Log.e(TAG, info);
    }

    static public AdChannelMgr getInst() {
        if (_inst == null) {
            _inst = new AdChannelMgr();
        }
        return _inst;
    }

    public void init(String config) {
        // Captured here, so init must run after ThirdPartyMgr._activity has been set.
        _activity = ThirdPartyMgr._activity;
        try {
            JSONObject res = new JSONObject(config);
            String adinfo;
            // getString throws if the gm key is missing, which lands in the catch and logs the
            // failure; an empty value skips setup without error.
            adinfo = res.getString(ADChannelDef.GM);
            if (adinfo.length() > 0) {
                initGM(adinfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showLoge("初始化聚合_SDK--失败");
        }
    }

    //***************************************************************************************
    //****************************         穿山甲      **************************************
    //***************************************************************************************

    public void initGM(String config) {

        showLoge("初始化聚合_SDK");
        try {
            JSONObject res = new JSONObject(config);
            String appId = res.getString("appid");
            showLoge("初始化聚合_SDK" + appId);
            // An empty appid skips both SDK initialization and the first load.
            if (appId.length() > 0) {
            /*穿山甲内部的一些设置，比如appid、appname、是否开启debug*/
                GMAdConfig adConfig = new GMAdConfig.Builder()
                        .setAppId(appId)
                        .setAppName("合成地标")
                        .setDebug(true)
                        .setOpenAdnTest(true)
                        .setPublisherDid("publisherdid")
                        .build();
                GMMediationAdSdk.initialize(_activity, adConfig);
                // Loading starts right after initialize; GMRewardVideo.loadAd waits for the SDK
                // config callback if the config is not ready yet.
                loadRewardVideoAd(res.getString("rId"), ADChannelDef.GM);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    public void loadRewardVideoAd(String id, String channel) {
        _rad = GMRewardVideo.creator(_activity, id);
        if (_rad == null) {
            showLoge("loadRewardVideoAd->创建视频失败 channel:" + channel + " id:" + id);
            ThirdPartyMgr.UnitySendMessage("onCallback_RewardVideo", "fail");
            return;
        }
        _rad.loadAd();
    }

    public void showRewardedVideoAd(String sceneid) {
        showLoge("showRewardedVideoAd->视频:");
        if (_rad == null) {
            showLoge("showRewardedVideoAd->显示视频失败");
            ThirdPartyMgr.UnitySendMessage("onCallback_RewardVideo", "showError");
            return;
        }
        // sceneid is passed on as JSON text; GMRewardVideo reads its sceneId field.
        _rad.showAd(sceneid);
    }
}
