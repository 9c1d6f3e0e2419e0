package com.tencent.intoo.module.message;

import android.os.Bundle;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.module.main.R;
import com.tencent.portal.annotations.Destination;
import com.tencent.portal.annotations.Parameter;

import java.util.ArrayList;

@Destination(
   url = "intoo://intoo.com/message_comment_list",
   description = "消息评论列表",
   launcher = "activity",
   parameters = {@Parameter(
   name = "last_update_timestamp",
   description = "上次请求接口的时间戳",
   type = Long.class,
   optional = true
), @Parameter(
   name = "read_comment_ids",
   description = "已读评论id",
   type = ArrayList.class,
   optional = true
)}
)
public final class MessageCommentListActivity extends BaseActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.message_common_layout);
      // A missing timestamp becomes 0.
      long hostTimestamp = this.getIntent().getLongExtra("last_update_timestamp", 0L);
      // The route declares the ids an ArrayList.
      ArrayList<String> readIds = this.getIntent().getStringArrayListExtra("read_comment_ids");
      String[] commentIds = readIds == null ? null : readIds.toArray(new String[0]);
      MessageCommentListFragment fragment;
      // After recreation the fragment manager restores the earlier fragment in the container.
      // Adding only when the container is empty avoids stacking a second copy, and on that path
      // the intent extras are not re-read into a new fragment.
      if(this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
         fragment = MessageCommentListFragment.Companion.newInstance(hostTimestamp, commentIds);
         this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
      }

   }
}
