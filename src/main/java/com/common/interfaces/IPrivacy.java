package com.common.interfaces;

// 隐私协议的接口
public interface IPrivacy {
    // isAgree: true 同意, false 不同意
    public void onCallback(boolean isAgree);
}
