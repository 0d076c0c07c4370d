/*
 * Wraps Umeng analytics setup and shutdown for the current Unity activity, using a fixed app key
 * and channel. init runs only preInit. init_um performs full initialization and turns on automatic
 * page collection. quit_um calls MobclickAgent.onKillProcess so Umeng is told the process is
 * ending.
 */
package com.sdk;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;

public class UMengSDK {
    private static UMengSDK _inst;
    private static String TAG="UMengSDK";


    public static UMengSDK getInst(){
        if(_inst==null){
            _inst=new UMengSDK();
        }
        return _inst;
    }
    private String appkey  = "YOUR_UMENG_APPKEY";
    /**
     * Passed as the channel argument to both preInit and init.
     */
    private String channel = "guanfang";

    public void init(){
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(
                UnityPlayer.currentActivity,// 上下文
                appkey,  // appkey
                channel // 渠道
        );
    }

    public void init_um(){

        Log.d(TAG,"UM--SDK  ===>  初始化init_um:"+appkey);

        UMConfigure.init(
                UnityPlayer.currentActivity,// 上下文
                appkey,  // appkey
                channel, // 渠道
                UMConfigure.DEVICE_TYPE_PHONE,  // 设备为手机
                ""  // 应用加密密钥，由各应用自行指定
        );

        // 设置页面收集模式: 自动收集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Called from UnityReaderActivity.onDestroy and from JCBridge_quit_um.
     */
    public void quit_um(){
        Log.d(TAG,"UM--SDK ===> 退出quit_um");
        MobclickAgent.onKillProcess(UnityPlayer.currentActivity);
    }



    public void sendEventObject(String obj) throws JSONException {


    }


}
