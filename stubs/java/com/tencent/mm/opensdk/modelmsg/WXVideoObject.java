// Stand-in for the WeChat OpenSDK, which is not served: a video to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
