/*
 * Holds the key under which AdChannelMgr.init looks up channel settings, and the channel name
 * that com.sdk.ad.AdChannelMgr builds CSJ reward videos for.
 */
package com.valtaNo.adchannel.def;

//广告渠道
public class ADChannelDef {
    public static String GM = "gm";  //穿山甲
    public static String CSJ = "csj";  //穿山甲(直接接入)
}
