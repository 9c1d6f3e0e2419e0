package com.tencent.intoo.module.group.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.tencent.intoo.module.main.R;

import java.lang.ref.WeakReference;

/**
 *
 * 按时间或热度排序的选择弹窗
 */

public class TimeOrHotSelectDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    private RadioButton timeRadio;
    private RadioButton hotRadio;
    private Context mContext;
    private WeakReference<TimeOrHotSelectListener> listenerRef;

    /**
     * 锁止选项
     */
    public boolean selectionLocked = true;

    public TimeOrHotSelectDialog(Context context, TimeOrHotSelectListener listener) {
        super(context, R.style.pull_down_dialog_theme_background_enable);
        mContext = context;
        // Held weakly so the dialog does not keep the listener alive.
        listenerRef = new WeakReference<>(listener);
        initView();
    }

    private void initView() {
        setContentView(R.layout.time_or_hot_select_dialog);
        timeRadio = findViewById(R.id.time_rb);
        hotRadio = findViewById(R.id.hot_rb);
        timeRadio.setOnCheckedChangeListener(this);
        hotRadio.setOnCheckedChangeListener(this);
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * 设置选择的类型
     * @param type 1：时间   2：热度
     */
    public void setSelectedOption(int type) {
        // Types other than 1 and 2 check nothing, but still unlock selection.
        switch (type) {
            case 1:  // 时间
                timeRadio.setChecked(true);
                break;
            case 2:   // 热度
                hotRadio.setChecked(true);
                break;
        }

        selectionLocked = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (selectionLocked) {
            return;
        }

        // Unchecking the previous radio button also fires here; only the newly checked one is
        // reported.
        if (!isChecked) {
            return;
        }
        int id = buttonView.getId();
        // Defaults to time if the button id matches neither option.
        int selection = 1;

        if (id == R.id.time_rb) {
            selection = 1;
        } else if (id == R.id.hot_rb) {
            selection = 2;
        }

        if (listenerRef != null) {
            TimeOrHotSelectListener listener = listenerRef.get();
            if (listener != null) {
                listener.onSelect(selection);
            }
        }

        // Dismisses after any unlocked selection, even when the listener is gone.
        dismiss();
    }

    public interface TimeOrHotSelectListener {
        /**
         * 选中回调，表示以何种方式排序
         * @param by 1：按时间   2：按热度
         */
        void onSelect(int by);
    }
}
