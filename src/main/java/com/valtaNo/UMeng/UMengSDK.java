/*
 * Sends analytics through the UMeng SDK from a lazily created singleton. init pre-initializes with
 * the app key and ThirdPartyMgr's channel, then init_um performs the full initialization, turns on
 * automatic page collection and asks for the device OAID asynchronously. sendEventObject turns a
 * JSON string into a custom event with string attributes, and quit_um saves data when the process
 * is being killed. Every call uses ThirdPartyMgr._activity, which must be set before init.
 */
package com.valtaNo.UMeng;

import android.util.Log;

import com.valtaNo.ThirdPartyMgr;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UMengSDK {

    private static  String TAG="UMengSDK";
    private String appkey="YOUR_UMENG_APP_KEY";
    /**
     * Starts empty and is set only by the OAID callback in init_um, so it stays empty until that
     * asynchronous call returns.
     */
    private static String oaid = "";
    static private UMengSDK _inst = null;
    static public UMengSDK getInst() {

        if (_inst == null) {
            _inst = new UMengSDK();
        }
        return _inst;
    }

    public void init(){
        UMConfigure.setLogEnabled(true);//设置true会显示详细信息
        Log.e(TAG, "UM--SDK  ===>  初始化init_um:"+"--Channel--"+ThirdPartyMgr.getChannel());
        // preInit comes before the full init in init_um, and both receive the same app key and
        // channel.
        UMConfigure.preInit(ThirdPartyMgr._activity,appkey, ThirdPartyMgr.getChannel());
        init_um();

    }

    /**
     * 初始化的操作 这里的参数根据游戏实际填写
     */
    public void init_um(){
        Log.e(TAG, "UM--SDK  ===>  初始化init_um:"+appkey+"--Channel--"+ThirdPartyMgr.getChannel());
        UMConfigure.init(
                ThirdPartyMgr._activity,
                appkey,
                ThirdPartyMgr.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE,
                "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); //采集方式为自动采集

        UMConfigure.getOaid(ThirdPartyMgr._activity, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // Assigns through the class name because the callback parameter has the same name
                // as the static field.
                UMengSDK.oaid=oaid;
                Log.d(TAG,"UM--SDK  ===>  oaid:"+oaid);

            }
        });
    }


    /**
     * 数据统计退出,当游戏被强制退出时可以记录下数据
     */
    public void quit_um(){
        Log.d(TAG, "UM--SDK ===> 退出quit_um");

        MobclickAgent.onKillProcess(ThirdPartyMgr._activity);

    }

    /**
     * 自定义事件的发送
     * @param eventDatas
     */
    public void sendEventObject(String eventDatas){

        // Expects text such as {"eventId":"level_up","params":{"lv":3}}; params may be a nested
        // object or a JSON string, since getString returns its text and it is parsed again.
        String eventID = "";
        JSONObject params = null;

        try {
            JSONObject jsonObject = new JSONObject(eventDatas);
            eventID = jsonObject.getString("eventId");
            params = new JSONObject(jsonObject.getString("params"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Missing, malformed or empty params all take this branch, so the event is still sent
        // without attributes; if eventId failed to parse, the id sent is the empty string.
        if (params == null || params.length() <= 0){

            MobclickAgent.onEvent(ThirdPartyMgr._activity, eventID);

        }else {
            HashMap<String,String> map = new HashMap<>();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()){
                String key = keys.next();
                // Drops a key spelled exactly eventID; every other value is stored as text, so a
                // number 3 becomes "3".
                if (!"eventID".equals(key)){

                    try {
                        map.put(key,params.getString(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            MobclickAgent.onEvent(ThirdPartyMgr._activity, eventID, map);
        }



    }



}
