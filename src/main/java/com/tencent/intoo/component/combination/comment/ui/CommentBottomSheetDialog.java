package com.tencent.intoo.component.combination.comment.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.intoo.component.utils.DensityUtil;

/**
 * 显示到屏幕顶部, 可以全屏拖动
 */
public class CommentBottomSheetDialog extends BottomSheetDialog {

    private View mContentView;

    public CommentBottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    public CommentBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mContentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mContentView = view;
    }

    /**
     * Runs on every start, so layout is reapplied after the dialog is re-shown; before
     * setContentView it does nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        adjustBottomSheetLayout();
    }

    /**
     * Parent of the content view is the design library's bottom-sheet container inside a
     * CoordinatorLayout; the casts rely on that hierarchy.
     */
    private void adjustBottomSheetLayout() {
        if (mContentView == null) {
            return;
        }
        final View bottomSheet = (View) mContentView.getParent();
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Peek height equal to screen height opens the sheet fully expanded instead of partly
        // peeking.
        behavior.setPeekHeight(DensityUtil.getScreenHeight());
        //set Bottom sheet container view on the top
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) mContentView.getParent()).getLayoutParams();
        // Top gravity anchors the sheet at the screen top so a shorter content view does not sit
        // at the bottom.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ((View) mContentView.getParent()).setLayoutParams(params);
    }

}
