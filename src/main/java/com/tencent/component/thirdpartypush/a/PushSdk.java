package com.tencent.component.thirdpartypush.a;

/**
 * Describes one downloadable push SDK archive: its file name, download URL, expected MD5 and a
 * class that exists only inside that SDK.
 */
public class PushSdk {
    // =====================================小米 push sdk=====================================
    public static final PushSdk xiaomi = new PushSdk("MiPush_SDK_Client_2_2_21.zip",
            "http://sdk-download.example/music/clntupate/android/MiPush_SDK_Client_2_2_21.zip",
            "1869ba28f63be3ca87f415c8b31c2f2e",
            "com.xiaomi.mipush.sdk.ErrorCode");
    // =====================================华为push sdk=====================================
    public static final PushSdk huawei = new PushSdk("HwPush_SDK_V2705.zip",
            "http://sdk-download.example/music/clntupate/android/HwPush_SDK_V2705.zip",
            "fff0f18cb1d3e299ddb902410a40362f",
            "com.huawei.android.pushagent.api.PushManager");

    public final String name;
    public final String url;
    public final String md5;
    // 该类存在于push sdk 包内
    public final String pushReceiverClass;

    /**
     * Private so the only instances are the constants declared above.
     */
    private PushSdk(String name, String url, String md5, String pushReceiverClass) {
        this.name = name;
        this.url = url;
        this.md5 = md5;
        this.pushReceiverClass = pushReceiverClass;
    }
}
