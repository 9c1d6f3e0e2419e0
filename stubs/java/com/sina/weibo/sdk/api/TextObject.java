// Stand-in for the Weibo SDK, which is not served: only the members the app calls.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
