/*
 * Stand-in for AppLog's logger callback.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
