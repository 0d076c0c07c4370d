/*
 * Runs one reward-video ad slot on the mediation SDK's GMRewardAd. loadAd loads at once when the
 * SDK config is ready, otherwise registers a config callback that loads later. showAd marks a
 * request as pending and either shows a cached ad or starts a load, and the cached callback shows
 * the ad if the request is still pending. The show listener sends progress points to ReportMgr
 * and, after the ad closes, reports the result through ThirdPartyMgr.UnitySendMessage.
 */
package com.valtaNo.adchannel.gromore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.library.ReportMgr;
import com.valtaNo.ThirdPartyMgr;
import com.valtaNo.adchannel.base.BaseRewardVideo;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GMRewardVideo extends BaseRewardVideo {

    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    private GMRewardAd _ad;
    private String _sceneId="0";
    /**
     * Set only by onRewardVerify and cleared by each showAd, so the close handler can tell a
     * rewarded view from a skipped one.
     */
    private Boolean isPlay = false;

    /**
     * Does not load anything; the caller must call loadAd, and TAG carries the slot id so logs
     * from different slots stay apart.
     */
    public static GMRewardVideo creator(Activity activity, String id) {
        GMRewardVideo reward = new GMRewardVideo();
        reward.TAG = "GMRewardVideo(" + id + "):";
        reward._context = activity;
        reward._id = id;
        reward.showLoge(reward.TAG, "GMRewardVideo creator");
        return reward;
    }

    protected void _load() {
        showLoge(TAG,"GMRewardVideo _load");
        // Every load builds a new GMRewardAd, which is why _show attaches the listener again
        // before each show.
        _ad = new GMRewardAd(_context, _id);


        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)//是否静音播放
                .setVolume(0)//设置广告播放的音量
                .setUserID("user123")//用户id
                .setUseSurfaceView(true)//是否使用SurfaceView播放视频广告，false时使用TextureView
                .setOrientation(1)//广告播放时的横竖屏方向
                .build();

        _ad.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                //广告加载完成时回调。
                _loadstate = 2;
                showLoge(TAG,"GMRewardVideo _load RewardVideo ad success !" + _ad.isReady());
                if (_ad != null) {
                    Log.d(TAG, "reward ad loadinfos: " + _ad.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoCached() {
                showLoge(TAG,"GMRewardVideo 缓存成功" + _ad.isReady());
                _loadstate = 2;
                // Covers a showAd that arrived while loading: the request waited with _waitplay
                // true and plays now.
                if (_waitplay)
                    _show();
            }

            @Override
            public void onRewardVideoLoadFail(AdError error) {
                showLoge(TAG,"GMRewardVideo _load RewardVideo ad error : " + error.code + ", " + error.message);
                if (_ad != null) {
                    Log.d(TAG, "reward ad loadinfos: " + _ad.getAdLoadInfoList());
                }
                // State 0 lets the next showAd load again; a show that was waiting gets its answer.
                adLoadFail("" + error.code, error.message);
                if (_waitplay) {
                    _waitplay = false;
                    ThirdPartyMgr.UnitySendMessage("onCallback_RewardVideo", "error");
                }
            }

        });


    }

    protected void _show() {
        showLoge(TAG,"_show" + _id);

        _waitplay=false;
        _loadstate=0;
        _playstate=1;
        _isclickAd=false;
        if (_ad != null) {
            // The listener must be attached here because _load replaces _ad with an object that
            // has none.
            _ad.setRewardAdListener(mRewardedAdListener);
            _ad.showRewardAd(_context);
        }

    }

    @Override
    public void loadAd() {
        // When the mediation settings are not fetched yet, loading is deferred to
        // mSettingConfigCallback instead of being attempted now.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            _loadstate = 1;
            _load();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            _loadstate = 1;
            _load();
        }
    };

    @Override
    public void showAd(String sceneId) {
        showLoge(TAG,"GMRewardVideo  showAd" + _loadstate);
        try {
            JSONObject res = new JSONObject(sceneId);
            // Expects text like {"sceneId":5}, giving "5"; on bad input the previous scene id
            // stays, "0" at first.
            _sceneId="" + res.getInt("sceneId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Point 2 is sent on request, 3 in onRewardedAdShow and 4 on a rewarded close, all with
        // the same scene id.
        ReportMgr.videoPoint(_sceneId,"2");
        _waitplay=true;
        isPlay=false;
        // State 2 shows now, and since _show resets the state to 0 the next check also starts
        // loading another ad, which is cached but not shown because _waitplay is already false;
        // state 0 starts a load that shows on caching; state 1 only leaves _waitplay set for the
        // running load.
        if (_loadstate == 2) {
            _show();
        }
        if (_loadstate == 0) {
            loadAd();
        }
    }

    private GMRewardedAdListener mRewardedAdListener = new GMRewardedAdListener() {
        /*广告的生命周期*/
        @Override
        public void onRewardedAdShow() {
            // 广告展示
            ReportMgr.videoPoint(_sceneId,"3");
            showLoge(TAG,"GMRewardVideo  激励onRewardedAdShow");
        }

        @Override
        public void onRewardClick() {
            // 广告点击
            showLoge(TAG,"GMRewardVideo  onRewardClick");
        }

        @Override
        public void onRewardedAdClosed() {
            // 广告关闭，延迟后回报结果
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    showLoge(TAG,"GMRewardVideo  onRewardedAdClosed");
                    if (isPlay) {
                        ReportMgr.videoPoint(_sceneId,"4");
                        // Resets the scene, so a later request without a valid sceneId reports 0.
                        _sceneId="0";
                        ThirdPartyMgr.UnitySendMessage("onCallback_RewardVideo", "reward");
                    } else {
                        ThirdPartyMgr.UnitySendMessage("onCallback_RewardVideo", "skipped");

                    }
                    _waitplay = false;
                    // State 0 lets the next showAd start a fresh load.
                    _loadstate = 0;
                    adEnd();
                    timer.cancel();
                }
            }, 300);

        }

        @Override
        public void onVideoComplete() {
            // 视频播放完成
            showLoge(TAG,"GMRewardVideo  onVideoComplete");
        }

        @Override
        public void onVideoError() {
            // 视频播放失败
            _loadstate = 0;
            adEnd();
            showLoge(TAG,"GMRewardVideo  onVideoError");
            ThirdPartyMgr.UnitySendMessage("onCallback_RewardVideo", "error");
        }

        @Override
        public void onSkippedVideo() {
            // 视频播放跳过
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {

            // Only this callback sets isPlay, and the delayed close handler reads it to choose
            // between reward and skipped.
            isPlay = true;
            _loadstate = 0;
            showLoge(TAG,"onRewardVerify");
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
            // 广告展示失败
            int errCode = 0;
            String errMsg = "";
            // error may be null, leaving code 0 and an empty message; the log shows the underlying
            // network's own code and message.
            if (error != null) {
                errCode = error.thirdSdkErrorCode;
                errMsg = error.thirdSdkErrorMessage;
            }
            _loadstate = 0;
            adEnd();
            showLoge(TAG,"GMRewardVideo, errCode: " + errCode + ", errMsg: " + errMsg);
            ThirdPartyMgr.UnitySendMessage("onCallback_RewardVideo", "error");
        }
    };


}
