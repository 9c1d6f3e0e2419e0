package com.tencent.intoo.component.imagecropview;

/**
 * Shared holder of the default crop size, 480 px.
 */
public class CropDefaults {
    public static final CropDefaults sInstance = new CropDefaults();
    private int defaultSize = 480;  //默认的宽度
    public static CropDefaults getInstance() {
        return sInstance;
    }
    public int getDefaultSize(){
        return defaultSize;
    }
}
