/*
 * Holds the state that a channel's reward video keeps between load and show. Subclasses supply
 * _load and _show; _initState puts a new ad in its not-loaded state.
 */
package com.sdk.ad;

import com.sdk.ad.interfaces.IRewardAD;

import org.json.JSONObject;

public abstract class BaseRewardVideo implements IRewardAD {
    protected String TAG;
    protected String _id;
    protected int _loadstate; //加载状态 0未加载 1加载中 2加载成功
    protected boolean _waitplay; //等待播放，加载完成时立刻播放
    protected JSONObject _info;

    protected void _initState() {
        _loadstate = 0;
        _waitplay = false;
    }

    protected abstract void _load();

    protected abstract void _show();
}
