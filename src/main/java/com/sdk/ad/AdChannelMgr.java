/*
 * Routes Unity's reward-video requests to ad objects kept per channel and id. init and init_csj
 * start the analytics and ad SDKs. The load and show methods look up or build one IRewardAD for
 * the pair, then call its loadAd or showAd. The map lives on the single shared instance, so
 * repeated calls with the same pair reuse the same object and its load state.
 */
package com.sdk.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sdk.UMengSDK;
import com.sdk.ad.csj.CSJRewardVideo;
import com.sdk.ad.interfaces.IRewardAD;
import com.valtaNo.adchannel.def.ADChannelDef;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;

public class AdChannelMgr {
    private static String TAG = "AdChannelMgr";
    private static AdChannelMgr _inst;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one ad map.
     */
    public static AdChannelMgr getInst() {
        if (_inst == null) {
            _inst = new AdChannelMgr();
        }
        return _inst;
    }

    //友盟初始化
    public void init() {
        UMengSDK.getInst().init_um();
    }
    //穿山甲初始化
    public void init_csj(String appid, String gameID) {
        showLoge(TAG,"appid=" + appid + " ~ gameID=" + gameID);
        // Needs UnityPlayer.currentActivity to be set. The result arrives asynchronously and the
        // callbacks only log it, so callers get no return value telling them whether init
        // succeeded.
        TTAdSdk.init(UnityPlayer.currentActivity,
                new TTAdConfig.Builder()
                        .appId(appid)//穿山甲广告ID
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(false) //是否开启debug
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .needClearTaskReset()
                        .build(), new TTAdSdk.InitCallback() {
                                    @Override
                                    public void success() {
                                        showLoge(TAG,"CSJ" + "--" + "SDK" + "  ===>  " + "初始化成功");
                                    }
                                    @Override
                                    public void fail(int code, String msg) {
                                        showLoge(TAG,"CSJ" + "--" + "SDK" + "  ===>  " + "初始化失败:"+code +" ~ "+"REEORE:"+msg);
                                    }
        });
    }

    private HashMap<String,IRewardAD> _rewardADMap = new HashMap<>();
    /**
     * The key joins channel and id with an underscore, so id "123" on channel "A" is stored as
     * "A_123". Only the CSJ channel builds an object; any other channel returns null. A null
     * result is not cached, so the next call tries again. channel must be non-null because equals
     * is called on it.
     */
    private IRewardAD _getOrCreateRewardAD(String id, String channel)
    {
        String adkey =  channel + "_" + id;
        showLoge(TAG,"======================================>" + adkey);
        IRewardAD rewardAD = _rewardADMap.get(adkey);
        if(rewardAD == null)
        {
            if(channel.equals(ADChannelDef.CSJ)) {
                rewardAD = CSJRewardVideo.creator(id);
            }
            if(rewardAD != null)
            {
                _rewardADMap.put(adkey, rewardAD);
            }
        }
        return rewardAD;
    }

    public void loadRewardVideoAd(String id, String channel) {
        IRewardAD rewardAD = _getOrCreateRewardAD(id, channel);
        if(rewardAD == null)
        {
            //广告创建失败
            showLoge(TAG,"loadRewardVideoAd->" + "创建视频失败" + " channel:" + channel + " id:" + id);
            return;
        }
        //加载广告
        rewardAD.loadAd();
    }

    public void showRewardedVideoAd(String id, String channel) throws JSONException {
        showLoge(TAG, "showADR" + " showRewardedVideoAd->" + "视频:");
        //获取检测广告
        IRewardAD rewardAD = _getOrCreateRewardAD(id, channel);
        if(rewardAD == null)
        {
            //广告创建失败
            showLoge(TAG,"showRewardedVideoAd->" + "创建视频失败" + " channel:" + channel + " id:" + id);
            return;
        }
        //显示广告
        rewardAD.showAd(null);
    }
    public void showLoge(String TAG,String msg) {
        Log.e(TAG,"CSJ-" + "-SDK ===>" + msg);
    }
}
