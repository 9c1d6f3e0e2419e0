/*
 * Robolectric tests of ShareDialog, built both by its Builder and by FeedShareHelper for a feed
 * item. The dialog's lists are measured and laid out by hand so their rows exist as children, then
 * row text, icons and clicks are checked. Taps reach the listeners through the clicked and
 * menuClicked lists. A tap on a share target or a menu entry is expected to dismiss the dialog.
 */
package com.tencent.intoo.module.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.res.R;
import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.feed.data.FeedItemData;
import com.tencent.intoo.module.homepage.FeedShareHelper;
import com.tencent.intoo.module.share.EMenuType;
import com.tencent.intoo.module.share.EShareType;
import com.tencent.intoo.module.share.OnShareResultListener;
import com.tencent.intoo.module.share.business.modle.MenuDataItem;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;
import com.tencent.intoo.module.share.business.modle.ShareMenuItem;
import com.tencent.intoo.module.share.business.modle.ShareParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norlarex.UgcBasic;
import norlarex.UgcItem;
import ralvolia.CellUgcInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogTest {

    private Activity activity;
    /**
     * These lists record what the share listener and menu listener received, in tap order.
     */
    private final List<ShareDataItem> clicked = new ArrayList<>();
    private final List<ShareMenuItem> menuClicked = new ArrayList<>();

    /**
     * Only onClick records anything; the other results are not exercised here.
     */
    private final OnShareResultListener shareListener = new OnShareResultListener() {
        @Override
        public void onComplete(ShareDataItem item) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onClick(ShareDataItem item) {
            clicked.add(item);
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both AppContext and AppContextHolder point at the test application, so code that reads
        // the app through these holders finds it.
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a menu entry with its type, label and order. The test gives delete order 2 and report
     * order 1, so report is expected first.
     */
    private static MenuDataItem menu(EMenuType type, String label, int order) {
        MenuDataItem item = new MenuDataItem();
        item.setMenuType(type);
        item.setLabel(label);
        item.setOrder(order);
        return item;
    }

    /**
     * Measuring and laying out at 1080 by 400 makes the RecyclerView create its rows. Without it
     * getChildAt would find nothing.
     */
    private static RecyclerView laidOut(ShareDialog dialog, int id) {
        RecyclerView list = dialog.findViewById(id);
        list.measure(1080, 400);
        list.layout(0, 0, 1080, 400);
        return list;
    }

    /**
     * The position is a child index, which matches the adapter position only while every row fits
     * in the laid-out area.
     */
    private static String textOf(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.item_text)).getText().toString();
    }

    @Test
    public void listsTargetsAndMenuItemsAndTapsReachTheListeners() {
        ShareDataItem copyLink = new ShareDataItem();
        copyLink.setShareType(EShareType.COPY_LINK);
        copyLink.setTitle("link");
        copyLink.setIconResId(R.drawable.share_menu_item_icon);

        ShareDialog.Builder builder = new ShareDialog.Builder(activity);
        // An empty ShareParam supplies the second share list's default targets. The copy-link item
        // is appended to it later.
        builder.withSecondShareList(new ShareParam(), shareListener);
        builder.withMenuItems(Arrays.asList(menu(EMenuType.MENU_DELETE, "delete", 2),
                menu(EMenuType.MENU_CAVEAT, "report", 1)), item -> menuClicked.add(item));
        ShareDialog dialog = builder.show();
        // added after show(), as the feed's share panel does
        builder.addShareItem(copyLink);
        builder.showGuideLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.share_dialog_guide).getVisibility());
        RecyclerView shares = laidOut(dialog, R.id.share_dialog_share_list);
        // The copy-link item added after show() is the last row of the share list.
        assertEquals("link", textOf(shares, shares.getChildCount() - 1));
        RecyclerView menus = laidOut(dialog, R.id.share_dialog_menu_list);
        // Two menu rows, sorted by order, so report (1) comes before delete (2).
        assertEquals(2, menus.getChildCount());
        assertEquals("report", textOf(menus, 0));

        // Tapping the row passes the very same item instance to onClick and closes the dialog.
        shares.getChildAt(shares.getChildCount() - 1).performClick();
        assertEquals(1, clicked.size());
        assertSame(copyLink, clicked.get(0));
        assertFalse(dialog.isShowing());

        // The same dialog is shown again. Its menu list is laid out afresh after idling, because
        // the earlier layout may no longer hold.
        builder.show();
        shadowOf(Looper.getMainLooper()).idle();
        menus = laidOut(dialog, R.id.share_dialog_menu_list);
        // Child 1 is delete, the entry with order 2.
        menus.getChildAt(1).performClick();
        assertEquals(1, menuClicked.size());
        assertEquals("delete", menuClicked.get(0).getLabel());
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads which drawable resource the row's icon was created from, through the drawable's
     * shadow.
     */
    private static int iconOf(RecyclerView list, int position) {
        ImageView icon = list.getChildAt(position).findViewById(R.id.item_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFeedsMenuForAnothersVideoKeepsItsOrderWithEachEntrysIcon() {
        UgcBasic basic = new UgcBasic();
        basic.uUid = 987654321L;
        FeedItemData item = new FeedItemData();
        // The feed item carries only an owner uid and a share id, which is all this menu needs
        // here.
        item.setCellUgcInfo(new CellUgcInfo(new UgcItem(basic, "ugc001")));
        new FeedShareHelper(activity).showShareDialog(item, "hot_page");
        shadowOf(Looper.getMainLooper()).idle();

        // FeedShareHelper creates its own dialog, so the test takes the latest dialog shown.
        RecyclerView menus = laidOut((ShareDialog) ShadowDialog.getLatestDialog(), R.id.share_dialog_menu_list);
        // Four menu entries in a fixed order, each checked against its string resource, with the
        // first and last also checked against their icons.
        assertEquals(4, menus.getChildCount());
        assertEquals(activity.getString(R.string.home_page_share_download_video), textOf(menus, 0));
        assertEquals(activity.getString(R.string.home_page_share_link), textOf(menus, 1));
        assertEquals(activity.getString(R.string.home_page_share_caveat), textOf(menus, 2));
        assertEquals(activity.getString(R.string.home_page_share_dont_like), textOf(menus, 3));
        assertEquals(R.drawable.sharing_pages_down_normal, iconOf(menus, 0));
        assertEquals(R.drawable.sharing_pages_not_interested, iconOf(menus, 3));
    }
}
