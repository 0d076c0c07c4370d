/*
 * Reports how far the game's start-up has come. init reads the route and gameId from PointMgr's
 * config, as devicePoint does; sendPoint posts the gameId, the uid that openReporting saved and the
 * step to httpUrl plus that route.
 */
package com.library.reporting;

import android.util.Log;

import com.common.utils.Utils;
import com.library.ReportMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class startPoint {
    private String route;
    private String TAG = "startPoint";
    public static startPoint _Inst = null;
    private String _gameId = "";

    //启动步骤: 获取服务器配置, 登录界面, 加载界面, 主界面
    public enum startUp {
        SERVERCONFIG, LOGIN, LOADING, MAININTERFACE
    }

    public static startPoint getInst() {
        if (_Inst == null)
            _Inst = new startPoint();
        return _Inst;
    }

    public void showLoge(String log) {
        if (PointMgr.isLog) {
            Log.i(TAG, "mylibrary " + log);
        }
    }

    public void init() {
        route = PointMgr.getInst().getJsonValue("startPoint");
        _gameId = PointMgr.getInst().getJsonValue("gameId");
    }

    public void sendPoint(startUp step) {
        showLoge("===================启动打点=======================" + step);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gameId", _gameId);
            jSONObject.put("uid", Utils.getInst().getData(ReportMgr._activity, Utils.MyUid, ""));
            jSONObject.put("step", step.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helpHttp.getInst().post(PointMgr.httpUrl + route, jSONObject.toString());
    }
}
