/*
 * Builds its page in code: a title bar above a ListView backed by an ArrayAdapter of nicknames.
 * The type extra picks both the title and the request, and any type other than "list_fans", null
 * included, gets the following list. The uid comes from a long extra, or from a string extra under
 * the same key when the long is missing or zero. Answers are moved onto the main thread before
 * show rebuilds the adapter and shown together, so a row position indexes both alike.
 */
package com.tencent.intoo.module.my.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.user.UserNavigationHelper;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.karaoke.ui.widget.CommonTitleView;
import com.tencent.intoo.module.my.request.UserBusiness;

import java.util.ArrayList;
import java.util.List;

import belrino.RelationUserInfo;

/**
 * Route "follow": a user's fans ("list_fans") or the users they follow ("list_following"), by
 * nickname, from {@link UserBusiness}, under a title naming the list; a row opens that user's page.
 */
public class FollowActivity extends BaseActivity {

    private final UserBusiness userBusiness = new UserBusiness();
    private ArrayAdapter<String> adapter;
    /**
     * The users behind the adapter's rows, in the same order, so a row's position finds its uid.
     */
    private final List<RelationUserInfo> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        CommonTitleView title = new CommonTitleView(this);
        title.setMainTitle(getString("list_fans".equals(type) ? R.string.user_fans : R.string.user_follow));
        title.setBackClickListener(v -> finish());
        page.addView(title);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // A null type is passed on as empty text when the user page opens.
        list.setOnItemClickListener((parent, row, position, id) -> UserNavigationHelper.INSTANCE.gotoUserActivity(shown.get(position).uUid, type == null ? "" : type));
        page.addView(list);
        setContentView(page);

        // Example: an intent that carries uid as the string "123" has no long under that key.
        // getLongExtra then returns 0, and the string is parsed to 123.
        long uid = getIntent().getLongExtra("uid", 0);
        String uidText = getIntent().getStringExtra("uid");
        if (uid == 0 && !TextUtils.isEmpty(uidText)) {
            uid = Long.parseLong(uidText);
        }
        IBusinessCallback<List<RelationUserInfo>> callback = new IBusinessCallback<List<RelationUserInfo>>() {
            @Override
            public void onSuccess(List<RelationUserInfo> users, Object... args) {
                ThreadUtil.runOnMainThread(() -> show(users));
            }

            @Override
            public void onError(String errorMessage, Object... args) {
                ThreadUtil.runOnMainThread(() -> ToastUtil.showCommonToast(errorMessage));
            }
        };
        if ("list_fans".equals(type)) {
            userBusiness.getFollowers(callback, uid, "");
        } else {
            userBusiness.getFollowing(callback, uid, "");
        }
    }

    private void show(List<RelationUserInfo> users) {
        // Both lists are cleared first, so a null answer leaves an empty list rather than stale
        // rows.
        adapter.clear();
        shown.clear();
        if (users != null) {
            shown.addAll(users);
            for (RelationUserInfo user : users) {
                adapter.add(user.strNickname);
            }
        }
    }
}
