/*
 * Stand-in for the Unity engine's player class, which hosts this code in the real game. It keeps
 * the current activity and, in place of delivering a message to a game object, logs what the
 * game would receive under the tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String text) {
        Log.i("Unity", object + "." + method + ": " + text);
    }
}
