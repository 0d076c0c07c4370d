/*
 * Reports each step of a reward video (scene and status) for the user. init reads the route and
 * gameId from PointMgr's config; openRewardReport keeps the uid, and until then switchPoint only
 * logs, as durationPoint does for a missing uid.
 */
package com.library.reporting;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class rewardPoint {
    private String route;
    private String TAG = "rewardPoint";
    public static rewardPoint _Inst = null;
    private String _gameId = "";
    private String _uid = "";

    public static rewardPoint getInst() {
        if (_Inst == null)
            _Inst = new rewardPoint();
        return _Inst;
    }

    public void showLoge(String log) {
        if (PointMgr.isLog) {
            Log.i(TAG, log);
        }
    }

    public void init() {
        showLoge("===================视频打点初始化=======================");
        route = PointMgr.getInst().getJsonValue("rewardPoint");
        _gameId = PointMgr.getInst().getJsonValue("gameId");
    }

    public void openRewardReport(String uid) {
        _uid = uid;
    }

    public void switchPoint(String scene, String status) {
        if (_uid.length() <= 0) {
            showLoge("==================视频打点上报错误========================");
            showLoge("scene => " + scene + " status => " + status + " _uid => " + _uid);
            return;
        }
        showLoge("===================视频打点=======================" + scene + " " + status);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("uid", _uid);
            jSONObject.put("gameId", _gameId);
            jSONObject.put("scene", scene);
            jSONObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helpHttp.getInst().post(PointMgr.httpUrl + route, jSONObject.toString());
    }
}
