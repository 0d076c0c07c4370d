/*
 * Holds the parsed reporting config and the shared static state (server base URL, uid, log switch)
 * that the point modules read. setConfig parses the JSON text into _config, reads httpUrl and
 * trackEvent from it, and then initializes startPoint, durationPoint and rewardPoint, which pull
 * their own keys through getJsonValue. openReporting later stores the user id, saves it through
 * Utils, and starts duration and reward reporting. All logging through showLoge stays silent
 * unless setLog(true) has been called.
 */
package com.library.reporting;

import android.util.Log;

import com.common.utils.Utils;
import com.library.ReportMgr;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PointMgr {

    private String TAG = "PointMgr";
    private String _configName = "reportconfig.json";
    public static String httpUrl;
    public static PointMgr _Inst = null;
    /**
     * Read statically by the modules; empty until openReporting sets it.
     */
    public static String uid = "";
    public static String gameId = "";
    /**
     * Static although setLog writes it through this, so every module's showLoge reads the same
     * switch.
     */
    public static boolean isLog = false;
    public static JSONObject _config;
    private String eRoute = null;
    private long duration = 20;

    public static PointMgr getInst() {
        if (_Inst == null) {
            _Inst = new PointMgr();
        }
        return _Inst;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the static field.
     */
    public void setLog(Boolean isLog) {
        this.isLog = isLog;
    }

    public void setConfig(String configString) {
        // Parsing must come first, since getJsonValue and each module's init read _config; if
        // parsing fails they read the earlier _config, which is null on the first call.
        loadConfig(configString);
        // Modules build their post URL as httpUrl plus their own route, so this base must end
        // where the routes begin.
        httpUrl = getInst().getJsonValue("httpUrl");
        eRoute = getInst().getJsonValue("trackEvent");
        gameId = getInst().getJsonValue("gameId");
        showLoge("=========================================================================================");
        showLoge("======================================打点初始化==========================================");
        showLoge("=========================================================================================");
        startPoint.getInst().init();
        durationPoint.getInst().init();
        rewardPoint.getInst().init();

        showLoge("=========================================================================================");
        showLoge("======================================初始化完成==========================================");
        showLoge("=========================================================================================");
    }

    public void openReporting(String userId) {
        showLoge("=========================================================================================");
        showLoge("=============================开启时长打点和广告视频打点====================================");
        showLoge("=========================================================================================");
        showLoge("u==>" + userId);
        uid = userId;
        Utils.getInst().saveData(ReportMgr._activity, Utils.MyUid, uid);
        durationPoint.getInst().openDurationPoint(uid);
        rewardPoint.getInst().openRewardReport(uid);
    }

    /**
     * Builds a map that starts with uid and gameId and then copies every key of the JSON param as
     * a string, so a param key named uid or gameId replaces the stored value; the map is then
     * written to the log and posted as JSON to httpUrl plus the trackEvent route.
     */
    public void sendEvent(String param) {
        try {
            HashMap<String, String> myMap = new HashMap<>();
            myMap.put("uid", uid);
            myMap.put("gameId", gameId);
            JSONObject bodyJSONobj = new JSONObject(param);
            //遍历该json对象
            for (Iterator iterator = bodyJSONobj.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                String value = bodyJSONobj.getString(key);
                showLoge("key=>  " + key + "|| value=>" + value);
                myMap.put(key, value);
            }
            showLoge("myMap.toString()=>" + myMap.toString());
            helpHttp.getInst().post(httpUrl + eRoute, new JSONObject(myMap).toString());
        } catch (JSONException e) {
            showLoge("===============发送自定义事件失败===================");
            showLoge("getJSONobj:解析错误");
            e.printStackTrace();
        }
    }


    //根据key值获取json配置里面的值
    public String getJsonValue(String key) {
        // Before a successful loadConfig, every key returns null.
        if (_config == null) {
            showLoge("getJsonValue(" + key + ") 获取失败,_config == null");
            return null;
        }
        String value = null;
        try {
            value = _config.getString(key);
            showLoge("key=>" + key + " ||| value=>" + value);
        } catch (JSONException e) {
            showLoge("获取配置文件中的值错误 key=>" + key);
            e.printStackTrace();
        }
        return value;
    }

    //加载文件 配置文件 保存到成员里面
    public void loadConfig(String configString) {
        // An empty string leaves _config as it was and only logs.
        if (configString.length() > 0) {
            try {
                _config = new JSONObject(configString);
            } catch (JSONException e) {
                showLoge("==获取到配置文件里面的内容, 不是一个正确json字符串");
                showLoge(configString);
                e.printStackTrace();
                // Returning here keeps any earlier _config in place instead of clearing it.
                return;
            }
            showLoge("获取到配置文件成功,内容如下");
            showLoge(configString);
        } else {
            showLoge("==配置文件获取失败");
        }
    }

    public void showLoge(String log) {
        if (isLog) {
            Log.i(TAG, " mylibrary " + log);
        }
    }

}
