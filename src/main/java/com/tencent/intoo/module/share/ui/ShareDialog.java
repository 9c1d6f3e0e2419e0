/*
 * Builds and drives the share sheet. A Builder collects share targets, menu items, listeners and
 * layout flags, and show() creates one ShareDialog on its first call and binds the Builder's state
 * into it. Every Builder setter calls refresh(), which rebinds only once a dialog exists. So
 * setters called before show() just store values, and setters called after it change the open
 * sheet at once. Both adapters hold the Builder and hand their taps back to it, so the listeners
 * and the lazily created ShareManager live in one place. The host activity must pass its results
 * to Builder.onActivityResult for a dispatched share to see them.
 */
package com.tencent.intoo.module.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.share.res.R;
import com.tencent.intoo.module.share.OnClickMenuItemListener;
import com.tencent.intoo.module.share.OnShareResultListener;
import com.tencent.intoo.module.share.business.ShareListBuilder;
import com.tencent.intoo.module.share.business.ShareManager;
import com.tencent.intoo.module.share.business.modle.IShareParam;
import com.tencent.intoo.module.share.business.modle.MenuDataItem;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;
import com.tencent.intoo.module.share.business.modle.ShareMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The bottom share sheet: a row of share targets above a row of menu items. A tap on a target
 * dispatches the share through ShareManager, a tap on a menu item goes to the menu listener; both
 * close the sheet. Built and shown through {@link Builder}, which keeps the dialog so that items
 * and layout can still be changed after show().
 */
public class ShareDialog extends Dialog {

    /**
     * Both adapters are kept as fields because bind() replaces their items on every rebind. The
     * menu RecyclerView stays a local in the constructor, since only its adapter is touched later.
     */
    private final ShareItemAdapter shareAdapter;
    private final MenuItemAdapter menuAdapter;
    /**
     * Kept so bind() can apply the Builder's share-list visibility; guideView is kept to switch
     * between the guide layout and the default one.
     */
    private final RecyclerView shareRecycler;
    private final View guideView;

    /**
     * Builds the view tree once for each Builder. The Builder is given to both adapters only so
     * their taps reach it. Items, visibility and the dismiss listener are applied by bind(), which
     * show() calls right after this.
     */
    private ShareDialog(@NonNull Activity activity, Builder builder) {
        super(activity, R.style.From_Bottom_Dialog);
        setContentView(R.layout.share_dialog_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back, a tap outside, a slide down on the container and the cancel button all end in
        // dismiss. So the Builder's dismiss listener sees each of these exits.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ShareDialogLayout root = findViewById(R.id.share_dialog_container);
        root.setSlideDownListener(new ShareDialogLayout.OnSlideDownListener() {
            @Override
            public void onSlideDown() {
                dismiss();
            }
        });
        guideView = findViewById(R.id.share_dialog_guide);

        shareRecycler = findViewById(R.id.share_dialog_share_list);
        // Both lists use a horizontal layout that is not reversed, so items run in list order from
        // the start edge.
        shareRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareItemAdapter(activity, builder);
        shareRecycler.setAdapter(shareAdapter);

        RecyclerView menuRecycler = findViewById(R.id.share_dialog_menu_list);
        menuRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        menuAdapter = new MenuItemAdapter(activity, builder);
        menuRecycler.setAdapter(menuAdapter);

        findViewById(R.id.share_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Copies the Builder's whole current state into the views, not only what changed. It runs on
     * each show() and on each Builder change once the dialog exists, so every call must set every
     * value. A null dismiss listener clears one that was set before.
     */
    private void bind(Builder builder) {
        shareAdapter.setItems(builder.shareItems);
        menuAdapter.setItems(builder.menuItems);
        shareRecycler.setVisibility(builder.shareRecyclerVisibility);
        // guideLayout stays false until showGuideLayout() is called, so the guide view is GONE by
        // default.
        guideView.setVisibility(builder.guideLayout ? View.VISIBLE : View.GONE);
        setOnDismissListener(builder.dismissListener);
    }

    /**
     * Gives each share target's title and icon to the item list and sends its tap to the Builder,
     * which dispatches the share and closes the sheet.
     */
    private static class ShareItemAdapter extends MoreItemAdapter<ShareDataItem> {
        private final Builder builder;

        ShareItemAdapter(Activity activity, Builder builder) {
            super(activity);
            this.builder = builder;
        }

        @Override
        protected String titleOf(ShareDataItem item) {
            return item.getTitle();
        }

        @Override
        protected int iconResOf(ShareDataItem item) {
            return item.getIconResId();
        }

        @Override
        protected void onItemClicked(ShareDataItem item) {
            builder.onShareItemClicked(item);
        }
    }

    private static class MenuItemAdapter extends MoreItemAdapter<ShareMenuItem> {
        private final Builder builder;

        MenuItemAdapter(Activity activity, Builder builder) {
            super(activity);
            this.builder = builder;
        }

        @Override
        protected String titleOf(ShareMenuItem item) {
            return item.getLabel();
        }

        @Override
        protected int iconResOf(ShareMenuItem item) {
            // Only a MenuDataItem carries its own icon; any other ShareMenuItem gets the common
            // menu icon.
            if (item instanceof MenuDataItem) {
                return ((MenuDataItem) item).getIconResId();
            }
            return R.drawable.share_menu_item_icon;
        }

        @Override
        protected void onItemClicked(ShareMenuItem item) {
            builder.onMenuItemClicked(item);
        }
    }

    /**
     * Holds all sheet state and outlives a single show(). Later show() calls reuse the same
     * dialog, and the lists and listeners stay here, so a tap always reads their latest values.
     */
    public static class Builder {
        private final Activity activity;
        private final ShareListBuilder shareListBuilder = new ShareListBuilder();
        private ShareManager shareManager;
        private ShareDialog dialog;

        /**
         * Both lists start empty. withSecondShareList and withThirdShareList replace the share
         * targets, and addShareItem appends to them.
         */
        private final List<ShareDataItem> shareItems = new ArrayList<>();
        private final List<ShareMenuItem> menuItems = new ArrayList<>();
        private OnShareResultListener shareResultListener;
        private OnClickMenuItemListener menuItemListener;
        private int shareRecyclerVisibility = View.VISIBLE;
        private boolean guideLayout;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Replaces any share targets with the ones ShareListBuilder makes for the param, and the
         * listener gets this sheet's share results. Both list variants go through withShareItems,
         * so the one called last wins.
         */
        public Builder withSecondShareList(IShareParam shareParam, OnShareResultListener listener) {
            return withShareItems(shareListBuilder.createSecondaryShareItems(shareParam), listener);
        }

        public Builder withThirdShareList(IShareParam shareParam, OnShareResultListener listener) {
            return withShareItems(shareListBuilder.createVideoShareItems(shareParam), listener);
        }

        private Builder withShareItems(List<ShareDataItem> items, OnShareResultListener listener) {
            shareItems.clear();
            shareItems.addAll(items);
            shareResultListener = listener;
            refresh();
            return this;
        }

        /**
         * Menu items are shown in ascending getOrder(); items with the same order keep the
         * caller's order.
         */
        public Builder withMenuItems(List<? extends ShareMenuItem> items, OnClickMenuItemListener listener) {
            // A null list clears the menu rather than failing.
            menuItems.clear();
            if (items != null) {
                menuItems.addAll(items);
            }
            // Integer.compare is used instead of subtraction, so very large or very negative
            // orders cannot overflow. For orders 2, 0, 2, 1 the sheet shows 0, then 1, then both
            // 2s.
            Collections.sort(menuItems, new Comparator<ShareMenuItem>() {
                @Override
                public int compare(ShareMenuItem a, ShareMenuItem b) {
                    return Integer.compare(a.getOrder(), b.getOrder());
                }
            });
            menuItemListener = listener;
            refresh();
            return this;
        }

        public Builder setShareRecyclerVisibility(int visibility) {
            shareRecyclerVisibility = visibility;
            refresh();
            return this;
        }

        public Builder addShareItem(ShareDataItem item) {
            shareItems.add(item);
            refresh();
            return this;
        }

        public Builder showDefaultLayout() {
            guideLayout = false;
            refresh();
            return this;
        }

        public Builder showGuideLayout() {
            guideLayout = true;
            refresh();
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            refresh();
            return this;
        }

        /**
         * Creates the dialog only on the first call; later calls rebind and show the same
         * instance. When the activity is finishing, the dialog is still bound and returned but not
         * shown.
         */
        public ShareDialog show() {
            if (dialog == null) {
                dialog = new ShareDialog(activity, this);
            }
            dialog.bind(this);
            if (!activity.isFinishing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * shareManager exists only after the first share tap, so results that arrive before any
         * share was dispatched are dropped.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (shareManager != null) {
                shareManager.onActivityResult(requestCode, resultCode, data);
            }
        }

        /**
         * Before show() there is no dialog, so a change is only stored here and is applied by
         * show()'s own bind.
         */
        private void refresh() {
            if (dialog != null) {
                dialog.bind(this);
            }
        }

        /**
         * The ShareManager is created on first use and then kept, so onActivityResult reaches the
         * same instance that started the share. dialog is set by then, because taps only come from
         * a shown sheet.
         */
        private void onShareItemClicked(ShareDataItem item) {
            if (shareManager == null) {
                shareManager = new ShareManager(activity);
            }
            shareManager.dispatchShare(item, shareResultListener);
            dialog.dismiss();
        }

        /**
         * The sheet still closes when no menu listener was given.
         */
        private void onMenuItemClicked(ShareMenuItem item) {
            if (menuItemListener != null) {
                menuItemListener.onClickMenuItem(item);
            }
            dialog.dismiss();
        }
    }
}
