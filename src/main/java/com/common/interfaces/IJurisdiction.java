package com.common.interfaces;

// 权限申请完成的接口
public interface IJurisdiction {
    // 全部权限申请完成后回调
    public void onCallback();
}
