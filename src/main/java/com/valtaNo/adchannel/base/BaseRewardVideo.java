/*
 * Holds the load and play state shared by reward-video ads and the steps that move it. Subclasses
 * supply _load and _show; toLoad marks loading before calling _load, callback helpers such as
 * adLoadedAndReady, adLoadFail, adShowFail and adEnd update the state, and toShow and toClose
 * reset it around playback. The empty hooks do nothing here and exist for subclasses to override.
 */
package com.valtaNo.adchannel.base;

import android.app.Activity;
import android.util.Log;

import com.valtaNo.adchannel.interfaces.IRewardAD;

import org.json.JSONObject;

public abstract class BaseRewardVideo  implements IRewardAD {
    protected String TAG;
    protected String _id;
    protected String _placementid="";
    protected int _loadstate; //加载状态 0初始化    1加载中     2加载完成，准备播放
    protected int _playstate;  //播放状态  0初始化  1开始
    protected boolean _waitplay; //等待播放，如果 有可用广告时立刻弹出，如果没有可用广告时实时加载
    protected boolean _isclickAd;
    protected Activity _context;
    protected JSONObject _info;
    protected JSONObject _adPkgInfo;


    public void showLoge(String tag,String info) {
        Log.e(tag, info);
    }


    public String getId()
    {
        return _id;
    }
    @Override
    public int getLoadState()
    {
        return _loadstate;
    }

    @Override
    public int getPlayState(){  return _playstate;}
    @Override
    public boolean getWaitplay(){return _waitplay;}

    protected void _initState(){
        _loadstate=0;
        _playstate=0;
        _waitplay=false;
        _isclickAd=false;
    }

    protected abstract void _load();
    protected abstract void _show();

    protected void toLoad(){
        // Marks loading before _load runs, so a callback inside _load that sets state 2 is not
        // overwritten afterwards.
        _loadstate=1;
        _load();
    }
    protected void toShow()
    {
        _waitplay=false;
        // A shown ad is used up: load state returns to 0, so the next request must load a fresh
        // one.
        _loadstate=0;
        _playstate=1;
        _isclickAd=false;
    }

    protected void toClose(){
        _playstate=0;
        _waitplay=false;
    }

    protected void adLoadedAndReady(){
        _loadstate=2;
        // A newly ready ad starts with no recorded click.
        _isclickAd=false;
    }
    protected void adLoadFail(String code,String message)
    {
        _loadstate=0;
    }
    protected void adStart(String placementid)
    {
        _placementid=placementid;
    }
    protected void adShowFail(String code,String message)
    {
        // A failed show clears load state, play state and any pending request, leaving the object
        // ready for a new load.
        _loadstate=0;
        _playstate=0;
        _waitplay=false;
    }

    protected void adEnd(){
        _playstate=0;
    }

    protected void adClick(){
    }
    protected void adReward(String info){
    }
    protected void adPkgName(JSONObject pkgname){
    }
    protected void adClose(){
    }
    protected void repeatLoad(){
    }

}
