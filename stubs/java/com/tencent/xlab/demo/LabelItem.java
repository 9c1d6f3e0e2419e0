// Stand-in for the image-label SDK's result item (xlab XNetImageLabel, native, not served).
package com.tencent.xlab.demo;

public class LabelItem {
    public String label;
    public float score;

    public LabelItem(String label, float score) {
        this.label = label;
        this.score = score;
    }
}
