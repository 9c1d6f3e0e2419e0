// Stand-in for the Weibo SDK, which is not served: only the members the app calls.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public class WeiboMultiMessage {
    private static final String KEY_TEXT = "_weibo_message_text";
    private static final String KEY_IMAGE = "_weibo_message_image";

    public TextObject textObject;
    public ImageObject imageObject;

    public Bundle toBundle(Bundle bundle) {
        if (textObject != null) {
            bundle.putString(KEY_TEXT, textObject.text);
        }
        if (imageObject != null) {
            bundle.putByteArray(KEY_IMAGE, imageObject.imageData);
        }
        return bundle;
    }

    public WeiboMultiMessage toObject(Bundle bundle) {
        if (bundle.containsKey(KEY_TEXT)) {
            textObject = new TextObject();
            textObject.text = bundle.getString(KEY_TEXT);
        }
        if (bundle.containsKey(KEY_IMAGE)) {
            imageObject = new ImageObject();
            imageObject.imageData = bundle.getByteArray(KEY_IMAGE);
        }
        return this;
    }
}
