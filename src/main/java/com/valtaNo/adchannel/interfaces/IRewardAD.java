package com.valtaNo.adchannel.interfaces;

// 激励视频广告的接口
public interface IRewardAD {
    //加载广告
    public void loadAd();

    //显示广告 sceneId: {"sceneId":n}
    public void showAd(String sceneId);

    //加载状态 0初始化 1加载中 2加载完成
    public int getLoadState();

    //播放状态 0初始化 1开始
    public int getPlayState();

    //是否等待播放
    public boolean getWaitplay();
}
