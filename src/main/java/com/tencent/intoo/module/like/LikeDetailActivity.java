/*
 * Inflates like_detail_layout, sets its title, and hands the root to a LikeDetailView, which a
 * LikeDetailPresenter drives from the launching intent.
 */
package com.tencent.intoo.module.like;

import android.os.Bundle;
import android.view.View;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.module.like.detail.LikeDetailView;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.widget.CommonTitleView;

/**
 * Route "like" (share_id, share_page_from): the list of people who liked a work.
 */
public class LikeDetailActivity extends BaseActivity {
    private LikeDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and set as the content view; the same root goes to the view
        // below.
        View root = getLayoutInflater().inflate(R.layout.like_detail_layout, null);
        setContentView(root);
        ((CommonTitleView) root.findViewById(R.id.title_view)).setMainTitle(getString(R.string.like_detail_title));
        mPresenter = new LikeDetailPresenter(this, new LikeDetailView(this, root));
        mPresenter.start(getIntent());
    }

    @Override
    protected void onDestroy() {
        mPresenter.onActivityDestroy();
        super.onDestroy();
    }
}
