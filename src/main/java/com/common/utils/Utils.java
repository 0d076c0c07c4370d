/*
 * Holds shared helpers: reading an asset file as text, finding the current Application by
 * reflection, checking whether the app's process is in the foreground, per-activity key-value
 * storage and random digit strings. Most helpers are static; getJson, showLoge and
 * isAppOnForeground need the lazily created instance from getInst. saveData and getData use one
 * preferences file per activity, so a value saved through one activity is read back only through
 * the same activity class.
 */
package com.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class Utils {

	private static String TAG = "Utils";

	private JSONObject _config;
	public static Utils _Inst = null;

	public static Utils getInst() {
		if (_Inst == null) {
			_Inst = new Utils();
		}
		return _Inst;
	}
	//获取assets下的json文件
	public String getJson(String jsonName,Context mContext){
		// Lines are appended without separators, so a two-line file yields one joined string. On
		// an IOException the text read so far, possibly empty, is returned after logging.
		StringBuilder sb = new StringBuilder();
		try {
			AssetManager am = mContext.getAssets();
			BufferedReader br= new BufferedReader(new InputStreamReader(am.open(jsonName)));
			String next="";
			while(null!=(next=br.readLine())){
				sb.append(next);
			}
			br.close();
		} catch (IOException e) {
			showLoge("============================打点数据上报Utils=============================");
			showLoge("==项目assets目录下有没有"+jsonName+"文件");
			showLoge("============================打点数据上报Utils=============================");
			e.printStackTrace();
		}
		return sb.toString();
	}

	public
	void showLoge(String value){
		Log.e(TAG, value);
	}
	public static String MyUid = "MyUid";

	@SuppressLint("PrivateApi")
	public static Application getCurApplication() {
		// Tries ActivityThread.currentApplication first and falls back to
		// AppGlobals.getInitialApplication; returns null if both reflective calls fail.
		Application curApp = null;
		Class clazz = null;
		try {
			clazz = Class.forName("android.app.ActivityThread");
			Method method = clazz.getDeclaredMethod("currentApplication");
			method.setAccessible(true);
			curApp = (Application) method.invoke(null);
			Log.d("fw_create", "curApp class1:" + curApp);
		} catch (Exception e) {
			Log.d("fw_create", "e:" + e.toString());
		}
		if (null != curApp) return curApp;

		try {
			clazz = Class.forName("android.app.AppGlobals");
			Method method = clazz.getDeclaredMethod("getInitialApplication");
			method.setAccessible(true);
			curApp = (Application) method.invoke(null);
			Log.d("fw_create", "curApp class2:" + curApp);
		} catch (Exception e) {
			Log.d("fw_create", "e:" + e.toString());
		}
		return curApp;
	}

	public boolean isAppOnForeground(Activity context) {
		// Returns a list of application processes that are running on the device
		ActivityManager activityManager = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) return false;

		// True only when a process named exactly like the package has foreground importance; a
		// process whose name adds a suffix after the package name never matches.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
				return true;
			}
		}
		return false;
	}

	/*
	* 存储数据
	* activity 当前所在的activity
	* key 保存数据的键
	* value 保存数据的值
	* return 返回是否保存成功
	* */
	public static Boolean saveData(Activity activity,String key,String value) {
		Boolean result = false;
		try {
			SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key,value);
			// commit writes synchronously and returns whether it succeeded; any exception leaves
			// the result false.
			result = editor.commit();
		} catch (Exception e) {
			Log.e(TAG,"存储数据 saveData error :" + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/*
	* 获取数据
	* activity 当前所在的activity
	* key 存储数据的键
	* default 默认值
	* */
	public static String getData(Activity activity,String key,String defaultValue){
		String result = "";
		try {
			SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
			// Returns defaultValue when the key is absent; a null default, or any exception,
			// yields an empty string instead, so the result is never null.
			String temp = sharedPreferences.getString(key, defaultValue);
			if (temp != null) {
				result = temp;
			}
		} catch (Exception e) {
			Log.e(TAG,"获取数据 getData error :" + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/*
	* 随机生成指定位数的数字字符串
	* length 生成字符串的长度
	* */
	public static String getRandom(int length) {
		Random random = new Random();
		StringBuffer flag = new StringBuffer();
		for (int j =1; j <= length; j++) {
			// nextInt(9)+1 gives digits 1 to 9, never 0. A length of 3 might yield 517, and a zero
			// or negative length yields an empty string.
			flag.append(""+(random.nextInt(9)+1));
		}
		return String.valueOf(flag);
	}
}
