package com.tencent.karaoke.decodesdk;

public final class R {
    public static final class string {
        public static final int app_name = 2131689512;
    }
}
