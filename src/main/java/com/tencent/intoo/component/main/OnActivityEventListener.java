package com.tencent.intoo.component.main;

/**
 * Callbacks for activity-level UI state: the guide and the home button.
 */
public interface OnActivityEventListener {

    void enableGuide(boolean enable);


    /**
     * 是否显示回主页icon
     */
    void updateHomeBtn(boolean enable, boolean isTrumpet);
}
