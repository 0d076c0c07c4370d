/*
 * Posts JSON text to the report server on a thread of its own, so callers on the main thread never
 * wait for the network. The answer and any failure are written to the log behind PointMgr's log
 * switch; nothing is retried.
 */
package com.library.reporting;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class helpHttp {
    private String TAG = "helpHttp";
    /**
     * getInst creates this shared instance on its first call and hands back the same one
     * afterwards.
     */
    public static helpHttp _Inst = null;

    public static helpHttp getInst() {
        if (_Inst == null)
            _Inst = new helpHttp();
        return _Inst;
    }

    public void showLoge(String log) {
        // Posts are logged only while PointMgr.isLog is true, so nothing about a failed post shows
        // otherwise.
        if (PointMgr.isLog) {
            Log.i(TAG, "mylibrary " + log);
        }
    }

    public void post(final String url, final String json) {
        // Each post starts a new thread, so several posts run at once and reach the server in no
        // fixed order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    // Connect and read each wait at most 10 000 ms; a slower server ends in the
                    // catch below.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // setDoOutput(true) is needed before getOutputStream, or the body could not be
                    // written.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    OutputStream os = conn.getOutputStream();
                    os.write(json.getBytes(StandardCharsets.UTF_8));
                    os.close();
                    // getResponseCode is the point where the request completes and the status
                    // arrives.
                    int code = conn.getResponseCode();
                    StringBuilder sb = new StringBuilder();
                    // A status of 400 or more carries its body on the error stream, and
                    // getInputStream would throw for it.
                    BufferedReader br = new BufferedReader(new InputStreamReader(
                            code < 400 ? conn.getInputStream() : conn.getErrorStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Lines are joined with no separator, so the logged body loses its line
                        // breaks.
                        sb.append(line);
                    }
                    br.close();
                    conn.disconnect();
                    showLoge("post " + url + " => " + code + " " + sb);
                } catch (Exception e) {
                    // Any exception, including a timeout or a malformed URL, is only logged; the
                    // caller is never told.
                    showLoge("post " + url + " 失败: " + e);
                }
            }
        }).start();
    }
}
