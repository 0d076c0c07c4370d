/*
 * Builds one JSON record of device and app details and posts it to the configured server. init
 * reads the route, gameId, channel and version from PointMgr's parsed config and sends at once.
 * PointMgr.setConfig must therefore have loaded the config, and ReportMgr._activity must be set,
 * before init runs. The uid is read from the value PointMgr.openReporting saved through Utils, not
 * from PointMgr.uid.
 */
package com.library.reporting;

import android.util.Log;

import com.common.utils.Utils;
import com.common.utils.systemMgr;
import com.library.ReportMgr;
import com.library.utils.OaidMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class devicePoint {
    private String route;
    private String TAG = "devicePoint";
    public static devicePoint _Inst = null;
    private String _gameId = "";
    private String _channel = "";
    private String _version = "";

    public static devicePoint getInst() {
        if (_Inst == null)
            _Inst = new devicePoint();
        return _Inst;
    }

    public void showLoge(String log) {
        if (PointMgr.isLog) {
            Log.i(TAG, "mylibrary " + log);
        }
    }

    /**
     * The keys are read first because sendPoint and getData use them; a missing key leaves its
     * field null, and a null route is appended as the text "null".
     */
    public void init() {
        route = PointMgr.getInst().getJsonValue("devicePoint");
        _gameId = PointMgr.getInst().getJsonValue("gameId");
        _channel = PointMgr.getInst().getJsonValue("channel");
        _version = PointMgr.getInst().getJsonValue("version");
        sendPoint();
    }

    public void sendPoint() {
        showLoge("===================设备打点=======================");
        String data = getData();
        if (data.length() > 0) {
            // The URL is plain string concatenation: with httpUrl "A/" and route "dev", the post
            // goes to "A/dev".
            helpHttp.getInst().post(PointMgr.httpUrl + route, data);
        }
    }

    public String getData() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gameId", _gameId);
            // Uses the value saved under Utils.MyUid by PointMgr.openReporting rather than the
            // static PointMgr.uid.
            jSONObject.put("uid", Utils.getInst().getData(ReportMgr._activity, Utils.MyUid, ""));
            jSONObject.put("version", _version);
            jSONObject.put("channel", _channel);
            jSONObject.put("network", systemMgr.getNetworkType(ReportMgr._activity));
            jSONObject.put("network_operators", systemMgr.getCellularOperatorType(ReportMgr._activity));
            jSONObject.put("imei", systemMgr.getIMEI(ReportMgr._activity));
            jSONObject.put("oaid", OaidMgr.getInst().getOAID());
            jSONObject.put("android_id", OaidMgr.getInst().getAAID());
            jSONObject.put("device_brand", systemMgr.getBrand());
            jSONObject.put("model", systemMgr.getModel());
            jSONObject.put("os_version", systemMgr.getRelease());
            // Screen sizes are sent as strings, e.g. a width of 1080 becomes "1080".
            jSONObject.put("device_width", systemMgr.getScreenWidth()+"");
            jSONObject.put("device_heigth", systemMgr.getScreenHeight()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

}
