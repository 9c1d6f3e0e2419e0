/*
 * Differs from BaseUserHeadView only by returning its own layout. It passes null as the base
 * constructor's second argument.
 */
package com.tencent.intoo.module.my.userpage.ui;

import android.content.Context;

import com.tencent.intoo.module.main.R;

/**
 * The header of one's own page: no follow button, an edit button.
 */
public class MasterUserHeadView extends BaseUserHeadView {

    public MasterUserHeadView(Context context) {
        super(context, null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.user_header_master;
    }
}
