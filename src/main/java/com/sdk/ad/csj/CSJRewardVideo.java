/*
 * Wraps one reward-video slot of the TTAdSdk and reports progress to Unity through Utils.callc,
 * using the method onRewardedVideoAd and a status string. A load fetches the ad; the load callback
 * keeps the ad object, and the cache callback marks it ready and plays it at once if a show is
 * waiting. Playing attaches the interaction listener. Its verify callback records that the reward
 * was earned, and its close callback reports either reward or skipped. _loadstate, which every
 * callback writes, decides whether showAd plays now or starts a new load.
 */
package com.sdk.ad.csj;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sdk.ad.BaseRewardVideo;
import com.sdk.ad.Utils;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CSJRewardVideo extends BaseRewardVideo {
    //穿山甲广告
    private TTAdNative _mTTAdNative;
    //穿山甲广告插槽
    private AdSlot _adslot;
    //穿山甲广告播放体
    private TTRewardVideoAd _ad;
    //奖励验证时开启 关闭广告时据此回调奖励
    private boolean _isPlay;

    /**
     * Builds a slot for the given code id with a portrait-sized image request and an empty user
     * id. Creates the loader from the current Unity activity; _waitplay starts cleared, so a
     * preloaded ad waits for showAd.
     */
    static public CSJRewardVideo creator(String id) {
        CSJRewardVideo obj = new CSJRewardVideo();
        obj.TAG = "CSJRewardVideo(" + id + "):";
        obj._id = id;
        obj._adslot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setOrientation(1)
                .build();
        obj._mTTAdNative = TTAdSdk.getAdManager().createAdNative(UnityPlayer.currentActivity);
        obj._initState();
        obj._waitplay = false;
        obj.showLoge(obj.TAG,"CSJRewardVideo creator");
        obj.showLoge(obj.TAG,"TTAdSdk.getAdManager().getSDKVersion():" + TTAdSdk.getAdManager().getSDKVersion());
        return obj;
    }
    //加载广告
    @Override
    protected void _load() {
        _loadstate = 1;//0未加载 1加载中 2加载成功
        //加载穿山甲广告
        _mTTAdNative.loadRewardVideoAd(_adslot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                _loadstate = 0;//0未加载 1加载中 2加载成功
                // The waiting show is answered with loadError, so a later preload does not play.
                _waitplay = false;
                showLoge(TAG,"onError:" + message);
                Utils.callc("onRewardedVideoAd","loadError");
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                showLoge(TAG,"onRewardVideoCached:");
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                showLoge(TAG,"onRewardVideoAdLoad:");
                _loadstate = 2;//0未加载 1加载中 2加载成功
                // The cache callback plays whatever is stored here; if _ad is still null at that
                // point, _show does nothing.
                _ad = ad;
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                showLoge(TAG,"onRewardVideoCached: 缓存成功" + "_waitplay=" + _waitplay);
                _loadstate = 2;//0未加载 1加载中 2加载成功
                // _waitplay is set only by a showAd that found no loaded ad, so that request plays
                // as soon as the ad is cached.
                if(_waitplay)
                {
                   _show();
                }
            }
        });
    }

    //Activity 播放广告
    @Override
    protected void _show() {
        showLoge(TAG, "_show" + _id);
        _waitplay = false;
        // Does nothing when no ad object is held, for example after a previous play has cleared
        // it.
        if(_ad != null)
        {
            //rewardPlayAgain 播放奖励回调
            _ad.setRewardAdInteractionListener(ttRewardVideoAdRewardAdInteractionListener);
            //展示广告 播放广告
            _ad.showRewardVideoAd(UnityPlayer.currentActivity);
            //移出变量，每次播放都使用新加载的资源
            _ad = null;
    }
    }
//广告各种状态的回调
    public TTRewardVideoAd.RewardAdInteractionListener ttRewardVideoAdRewardAdInteractionListener =
            new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Utils.callc("onRewardedVideoAd","start");
                    showLoge(TAG,"onAdShow:");
                }

                @Override
                public void onAdVideoBarClick() {
                    Utils.callc("onRewardedVideoAd","download");
                    showLoge(TAG,"onAdVideoBarClick:");
                }

                @Override
                public void onAdClose() {
                    _loadstate = 0;//0未加载 1加载中 2加载成功
                    //延迟300毫秒再回调关闭结果
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            showLoge(TAG,"onAdClose");
                            if(_isPlay) {
                                Utils.callc("onRewardedVideoAd","reward");
                            }
                            else {
                                Utils.callc("onRewardedVideoAd","skipped");
                            }
                            // Clearing both flags means the next cached ad starts unrewarded and
                            // waits for the next showAd.
                            _isPlay = false;
                            //  不再等待播放 等待下次Show 播放
                            _waitplay = false;
                            _loadstate = 0;//0未加载 1加载中 2加载成功
                            timer.cancel();
                        }
                    }, 300);
                }

                @Override
                public void onVideoComplete() {
                    _loadstate = 0;//0未加载 1加载中 2加载成功
                    showLoge(TAG,"onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    _loadstate = 0;//0未加载 1加载中 2加载成功
                    showLoge(TAG,"onVideoError:");
                    Utils.callc("onRewardedVideoAd","showError");
                }

                /**
                 * 奖励验证回调，rewardPlayAgain：是否有效，name：奖励名称，amount：奖励数量
                 */
                @Override
                public void onRewardVerify(boolean rewardPlayAgain, int amount, String name, int errorCode, String msg) {
                    // Only this callback sets _isPlay, so close reports reward only when
                    // verification ran and rewardPlayAgain says it is valid. The amount and name
                    // values are only logged.
                    _isPlay = rewardPlayAgain;
                    _loadstate = 0;//0未加载 1加载中 2加载成功
                    showLoge(TAG,"onRewardVerify:");
                    String logString = "rewardPlayAgain verify:" + rewardPlayAgain + " amount:" + amount +
                            " name:" + name + " errorCode:" + errorCode + " errorMsg:" + msg;
                    showLoge(TAG,"Callback --> " + logString);
                }

                @Override
                public void onSkippedVideo() {
                    _loadstate = 0;//0未加载 1加载中 2加载成功
                }
            };
    //加载广告
    @Override
    public void loadAd() {
        // Starts a request only when _loadstate is 0; in state 1 or 2 the call does nothing.
        if(_loadstate == 0)
        {
            _load();
        }
    }

    @Override
    public void showAd(JSONObject info) throws JSONException {
        // Clearing the reward flag before each show stops a reward from an earlier play from being
        // reported again.
        _isPlay = false;
        showLoge(TAG, " showAd" + info);
        _info = info;
        // State 2 plays at once. States 1 and 0 both report loading to Unity and set _waitplay,
        // but only state 0 starts a request; the ad then plays from the cache callback.
        _waitplay = true;
        if(_loadstate == 2)
        {
            _show();
        }
        else if(_loadstate == 1)
        {
            //正在加载中
            showLoge(TAG, "showAd" + "  _loadstate = 1: 正在加载");
            Utils.callc("onRewardedVideoAd","loading");
        }
        else if(_loadstate == 0)
        {
            //未加载 开始加载
            showLoge(TAG, "showAd" + "  _loadstate = 0: 正在加载");
            Utils.callc("onRewardedVideoAd","loading");
            _load();
        }
    }

    public void showLoge(String TAG,String msg) {
        Log.e(TAG,"CSJ-" + "-SDK =>" + msg);
    }
}
