package com.tencent.intoo.component.actionsheet;

import android.app.Dialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.DimenRes;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.activity.ActivityFinder;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder-style bottom sheet. build() must run before setTitle or the dialog setters, because they
 * use views and the Dialog that only build() creates. Item views are made in show(), so addItem
 * may come before or after build().
 */
public class ActionSheetDialog implements LifeObserver {
    private boolean hasTitle = false;
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView cancelView;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private Display display;
    private WeakReference<DialogInterface.OnDismissListener> dismissListenerRef = null;
    private DialogInterface.OnDismissListener dismissListener = null;
    private final List<View> itemViews = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Only with a lifecycle owner is this handed to DialogRecycledManager. Without one,
        // nothing here calls onDestroy, so the sheet must be dismissed by the caller.
        LifecycleOwner owner = ActivityFinder.Companion.findLifecycleOwner(context);
        if (owner != null) {
            DialogRecycledManager.Companion.getInstance().addObserver(this, owner);
        }
    }

    public ActionSheetDialog build() {

        // set content view and set its width
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet,
                                                         null);
        // Minimum width is the full display width, so the sheet spans the screen.
        view.setMinimumWidth(display.getWidth());

        // acquire references to subviews and set listener to cancel view
        scrollView = view.findViewById(R.id.sLayout_content);
        contentLayout = view.findViewById(R.id.lLayout_content);
        titleView = view.findViewById(R.id.txt_title);
        cancelView = view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the dialog field at click time. The field is assigned just below, before
                // any click can happen.
                dialog.dismiss();
            }
        });

        // define style for dialog, and set content view and location
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Pinned to the bottom-left corner with zero offsets; the view's minimum width does the
        // horizontal fill.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // Must be set before show(), because populateItems picks item backgrounds from it.
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public ActionSheetDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Kept strongly until release(), so a listener the caller does not keep elsewhere is
        // still called.
        this.dismissListener = listener;
        this.dismissListenerRef = new WeakReference<>(listener);
        // The forwarder holds this sheet weakly too, so the Dialog's listener does not keep the
        // sheet reachable.
        dialog.setOnDismissListener(new DismissForwarder(this));
        return this;
    }

    public ActionSheetDialog addItem(String title,
                                     SheetItemColor color, OnSheetItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new SheetItem(title, color, listener));
        return this;
    }

    public ActionSheetDialog addItemWithSize(String title, SheetItemColor color,
                                             @DimenRes int textSizeRes, OnSheetItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new SheetItem(title, color, textSizeRes, listener));
        return this;
    }

    private void populateItems() {
        for (View itemView : itemViews) {
            contentLayout.removeView(itemView);
        }
        itemViews.clear();
        // No items: the sheet shows only the title and cancel views.
        if (items == null || items.size() <= 0) {
            return;
        }

        // calculate size of action sheet dialog
        int size = items.size();
        // Seven or more items cap the scroll area at half the display height, e.g. 1920 px gives
        // 960 px.
        if (size >= 7) {
            LayoutParams params = (LayoutParams)scrollView.getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }

        // add sheet items
        for (int i = 1; i <= size; i++) {
            SheetItem item = items.get(i - 1);
            String strItem = item.name;
            SheetItemColor color = item.color;
            final OnSheetItemClickListener listener = item.listener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
            textView.setGravity(Gravity.CENTER);

            // set background of sheet item
            if (size == 1) {
                // With a title above it, a lone item takes the bottom shape rather than the
                // rounded single one.
                if (this.hasTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (this.hasTitle) {
                    // Under a title, no item takes the top shape; only the last item is the
                    // bottom.
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // set color of sheet item
            if (color == null) {
                // A null color falls back to Blue.
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            // set layout => both width and height
            final float scale = context.getResources().getDisplayMetrics().density;
            // 45 dp to pixels, rounded: density 3.0 gives 135 px, 2.75 gives 124.
            int height = (int)(45 * scale + 0.5f);
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Zero-based index: the first item reports 0. The listener runs before the
                    // dismiss callbacks.
                    listener.onClick(index - 1);
                    dialog.dismiss();
                }
            });

            contentLayout.addView(textView);
            itemViews.add(textView);
        }
    }

    public void show() {
        populateItems();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        LogUtil.i("ActionSheetDialog", "onDestroy");
        // Dismiss only if showing; release() runs either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        release();
    }

    /**
     * Drops the listener, items and context and detaches both dialog listeners, so dismiss
     * callbacks fire at most once. Repeated calls are harmless.
     */
    private void release() {
        dismissListenerRef = null;
        dismissListener = null;
        if (items != null) {
            items.clear();
        }
        context = null;
        if (dialog != null) {
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
        }
    }

    private void onDismissed() {
        // Forwards only while the caller's listener is still reachable.
        if (dismissListenerRef != null && dismissListenerRef.get() != null && dialog != null) {
            dismissListenerRef.get().onDismiss(dialog);
        }
        release();
    }

    public enum SheetItemColor {
        /**
         * Values go straight to Color.parseColor, so they must stay in #RRGGBB form.
         */
        Black("#191919"), Blue("#4F85FF"), Red("#FF5E47");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Inner class, so each item keeps a reference to its sheet.
     */
    public class SheetItem {
        String name;
        OnSheetItemClickListener listener;
        SheetItemColor color;
        /**
         * Pixel size, matching the COMPLEX_UNIT_PX used when the text size is applied.
         */
        int textSize = AppContextHolder.getDimensionPixelSize(R.dimen.i_f_body);

        public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }

        public SheetItem(String name, SheetItemColor color,
                         @DimenRes int textSizeRes, OnSheetItemClickListener listener) {
            this(name, color, listener);
            // Replaces the default size, which the field initializer has already resolved.
            this.textSize = AppContextHolder.getDimensionPixelSize(textSizeRes);
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private List<SheetItem> items;

    /**
     * Static, with a weak reference, so the Dialog does not keep the sheet alive through this
     * listener.
     */
    private static class DismissForwarder implements DialogInterface.OnDismissListener {
        private WeakReference<ActionSheetDialog> dialogRef = null;

        public DismissForwarder(ActionSheetDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (dialogRef != null && dialogRef.get() != null) {
                dialogRef.get().onDismissed();
            }
        }
    }
}
