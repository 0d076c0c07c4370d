/*
 * Sends func and obj as a message to Unity's SDKPlatform object.
 */
package com.sdk.ad;

import com.unity3d.player.UnityPlayer;

public class Utils {
    public static void callc(final String func,final String obj)
    {
        UnityPlayer.UnitySendMessage("SDKPlatform",func,obj);
    }
}
