package com.tencent.intoo.module.my.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.intoo.module.my.request.UserBusiness;

import java.util.ArrayList;
import java.util.List;

import belrino.RelationUserInfo;

/**
 * Route "follow": a user's fans ("list_fans") or the users they follow ("list_following"), by
 * nickname, from {@link UserBusiness}.
 */
public class FollowActivity extends BaseActivity {

    private final UserBusiness userBusiness = new UserBusiness();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        setContentView(list);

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
        if ("list_fans".equals(getIntent().getStringExtra("type"))) {
            userBusiness.getFollowers(callback, uid, "");
        } else {
            userBusiness.getFollowing(callback, uid, "");
        }
    }

    private void show(List<RelationUserInfo> users) {
        adapter.clear();
        if (users != null) {
            for (RelationUserInfo user : users) {
                adapter.add(user.strNickname);
            }
        }
    }
}
