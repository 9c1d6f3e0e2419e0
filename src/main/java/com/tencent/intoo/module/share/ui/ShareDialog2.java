package com.tencent.intoo.module.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.res.R;
import com.tencent.intoo.module.share.OnClickMenuItemListener;
import com.tencent.intoo.module.share.business.ShareListBuilder;
import com.tencent.intoo.module.share.business.modle.ExtendedShareMenuItem;

import java.util.List;

/**
 * A bottom-anchored single-choice share list. It is dismissed by a downward slide, the finish
 * view, an outside touch, or picking an item.
 */
public class ShareDialog2 extends Dialog {

    public OnClickMenuItemListener menuItemListener;

    private ShareDialogLayout shareDialogLayout;

    private CheckItemAdapter menuAdapter;

    /**
     * May be null, in which case no row shows the check.
     */
    private String selectedKey = "";

    private ExtendedShareMenuItem selectedItem = null;

    private Context mContext;

    private RecyclerView recyclerView;

    private TextView finishView;

    private ShareDialogLayout.OnSlideDownListener slideDownListener = new ShareDialogLayout.OnSlideDownListener() {
        @Override
        public void onSlideDown() {
            dismiss();
        }
    };

    public ShareDialog2(@NonNull Context context) {
        this(context, R.style.From_Bottom_Dialog);
    }

    public ShareDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // initView runs in the constructor, so menuAdapter already exists when setMenuItems is
        // called.
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.actionsheet_check_dialog_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        shareDialogLayout = findViewById(R.id.share_dialog_container);
        shareDialogLayout.setSlideDownListener(slideDownListener);

        recyclerView = findViewById(R.id.check_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(createAdapter());
        // A zero change duration makes the check mark switch instantly when notifyItemChanged
        // rebinds a row.
        recyclerView.getItemAnimator().setChangeDuration(0);

        finishView = findViewById(R.id.finish_view);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only the dialog's own reference is dropped. The adapter keeps the context it was created
        // with.
        if (mContext != null) {
            mContext = null;
        }
    }

    private RecyclerView.Adapter createAdapter() {
        // Item fields map as follows: the key comes from getExtraDescription, the subtitle from
        // getExtraTitle, the icon resource from getOrder, and the title from getLabel.
        menuAdapter = new CheckItemAdapter<ExtendedShareMenuItem>(mContext) {

            @Override
            protected String keyOf(ExtendedShareMenuItem data) {
                return readKey(data);
            }

            @Override
            protected String subtitleOf(ExtendedShareMenuItem data) {
                return readSubtitle(data);
            }

            @Override
            protected int iconResOf(ExtendedShareMenuItem data) {
                return readIconRes(data);
            }

            @Override
            protected String titleOf(ExtendedShareMenuItem data) {
                return readTitle(data);
            }

            @Override
            protected void onItemClicked(ExtendedShareMenuItem data) {
                selectItem(data);
            }

            protected void selectItem(ExtendedShareMenuItem data) {
                // The listener is told before the dialog dismisses. With no listener, a click only
                // dismisses.
                if (menuItemListener != null) {
                    menuItemListener.onClickMenuItem(data);
                }
                dismiss();
            }

            protected String readTitle(ExtendedShareMenuItem item) {
                return item.getLabel();
            }

            protected int readIconRes(ExtendedShareMenuItem item) {
                return item.getOrder();
            }

            protected String readSubtitle(ExtendedShareMenuItem item) {
                return item.getExtraTitle();
            }

            protected String readKey(ExtendedShareMenuItem item) {
                return item.getExtraDescription();
            }
        };

        // Item ids are the positions returned by CheckItemAdapter.getItemId.
        menuAdapter.setHasStableIds(true);

        return menuAdapter;
    }

    public void setMenuItems(List<? extends ExtendedShareMenuItem> items, OnClickMenuItemListener onClickMenuItemListener) {
        this.menuItemListener = onClickMenuItemListener;
        // The key is copied into the adapter only here. A key set after this call is not shown
        // until setMenuItems runs again.
        menuAdapter.setSelectedKey(selectedKey);
        menuAdapter.setItems(items);
        // If several items share the key, the last one wins.
        for(ExtendedShareMenuItem item:items) {
            if(item.getExtraDescription().equals(selectedKey)) {
                selectedItem = item;
            }
        }
    }

    /**
     * Call setSelectedKey before setItems, because setItems passes the key to the adapter at that
     * moment.
     */
    public static class ShareDialogBuilder {
        private ShareDialog2 dialog;
        private ShareListBuilder menuManager;

        public ShareDialogBuilder(Activity context) {
            // An Activity is required, and null is rejected before the dialog is built.
            if (context == null) {
                throw new IllegalArgumentException("ShareDialogBuilder failed, context is null");
            }
            dialog = new ShareDialog2(context);
            menuManager = new ShareListBuilder();
        }

        public void show() {
            dialog.show();
        }

        public ShareDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener l) {
            dialog.setOnDismissListener(l);
            return this;
        }

        public ShareDialogBuilder setSelectedKey(String key) {
            // The key is only stored here. It takes effect on the next setItems.
            dialog.selectedKey = key;
            return this;
        }

        public ShareDialogBuilder setItems(List<? extends ExtendedShareMenuItem> items, OnClickMenuItemListener onClickMenuItemListener) {
            dialog.setMenuItems(items, onClickMenuItemListener);
            return this;
        }
    }
}
