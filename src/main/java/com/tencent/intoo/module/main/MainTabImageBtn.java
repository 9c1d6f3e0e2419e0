package com.tencent.intoo.module.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class MainTabImageBtn extends RelativeLayout {
    private static String TAG = "MainTabImageBtn";

    private boolean mIsTabSelected;

    private int mPosition;
    private int mPlayState;

    /**
     * Starts unselected with position -1 and play state 0; main_tab_btn is inflated into this
     * view, so its views become direct children.
     */
    public MainTabImageBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsTabSelected = false;
        mPosition = -1;
        mPlayState = 0;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.main_tab_btn, this);
        initView();
    }

    private void initView() {
    }


}
