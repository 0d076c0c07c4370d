package com.sdk;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** What the game received: the Unity stand-in logs each message under the tag "Unity". */
public class GameMessages {

    public static List<String> all() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Waits for the messages that Timer threads send, e.g. an ad's result 300 ms after it closes. */
    public static List<String> await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (all().size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return all();
    }
}
