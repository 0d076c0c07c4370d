package com.common.interfaces;

// 接口
public interface ITips {
    // 方法
    public void onCallback();
}
