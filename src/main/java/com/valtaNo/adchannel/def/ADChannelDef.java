/*
 * Holds the key under which AdChannelMgr.init looks up channel settings.
 */
package com.valtaNo.adchannel.def;

//广告渠道
public class ADChannelDef {
    public static String GM = "gm";  //穿山甲
}
