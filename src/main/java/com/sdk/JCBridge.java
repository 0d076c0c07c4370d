/*
 * Static entry points that take JSON configuration strings and forward them to the ad, login,
 * analytics and vibration helpers. Ad loading, ad showing and one-pass login are posted to
 * m_Handler, so they run on the main looper thread; the other calls run on the caller's thread.
 * Malformed JSON or a missing key makes getString throw. Each parse catch only prints the stack
 * trace, so the forwarded call is skipped without any result reaching the caller.
 */
package com.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.sdk.ad.AdChannelMgr;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class JCBridge  {
    private static String TAG="JSBridge";

    private static JCBridge _inst;
    public static JCBridge getInst(){
        if(_inst==null){
            _inst=new JCBridge();
        }
        return _inst;
    }



    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * these methods.
     */
    public static Handler m_Handler=new Handler(Looper.getMainLooper());
    public static void JCBridge_init_csj(String configTable) {
        showLoge(TAG,"JCBridge_initSDK()"+configTable);
        try {
            // Expects an object with string keys "appid" and "gameid", e.g.
            // {"appid":"a1","gameid":"g1"}, and both values go to init_csj in that order.
            JSONObject jsonobj = new JSONObject(configTable);
            String appid = jsonobj.getString("appid");//获取appid
            String gameID = jsonobj.getString("gameid");//获取gameID
            AdChannelMgr.getInst().init_csj(appid,gameID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void JCBridge_onePass(String json) {
        showLoge(TAG,"JCBridge_onePass()");
        m_Handler.post(new Runnable() {
            public void run() {
                YDSDK.getInst().onePass();
            }
        });
    }

    public static void JCBridge_quit_um() {
        showLoge(TAG,"JCBridge_quit_um()");
        UMengSDK.getInst().quit_um();
    }

    public static void JCBridge_umEvent(String  obj) throws JSONException {
        Log.d(TAG,"JSBridge_sendEventObject");
        com.valtaNo.UMeng.UMengSDK.getInst().sendEventObject(obj);

    }

    public static void JCBridge_createAD(final String jsonStr) {
        showLoge(TAG,"JCBridge_createRewardedVideoAd()");
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    // Parsing happens inside the runnable, so a bad jsonStr fails on the main
                    // thread after JCBridge_createAD has already returned.
                    JSONObject jsonobj = new JSONObject(jsonStr);
                    String id =  jsonobj.getString("id");//获取id
                    String channel =  jsonobj.getString("channel");//获取channel
                    AdChannelMgr.getInst().loadRewardVideoAd(id,channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void JCBridge_showADR(final String jsonStr) {
        showLoge(TAG,"showADR JCBridge_showADR()");
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    JSONObject jsonobj = new JSONObject(jsonStr);
                    String id =  jsonobj.getString("id");//获取id
                    String channel =  jsonobj.getString("channel");//获取channel
                    AdChannelMgr.getInst().showRewardedVideoAd(id,channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    public static void JCBridge_test(){
        showLoge(TAG,"JCBridge_test()");
    }


    public static void showLoge(String tag,String msg) {
        Log.e(tag,msg);
    }

    /**
     * data is a vibration length in milliseconds, widened to long for Vibrator.vibrate and
     * requested on the calling thread through UnityPlayer.currentActivity.
     */
    public  static void JCBridge_Vibrator(int data) {
        ((Vibrator)UnityPlayer.currentActivity.getSystemService(UnityPlayer.currentActivity.VIBRATOR_SERVICE)).vibrate(data);
    }
}
