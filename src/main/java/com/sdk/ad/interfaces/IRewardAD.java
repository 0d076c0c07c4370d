package com.sdk.ad.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

// 激励视频广告的接口
public interface IRewardAD {
    //加载广告
    public void loadAd();

    //显示广告
    public void showAd(JSONObject info) throws JSONException;
}
