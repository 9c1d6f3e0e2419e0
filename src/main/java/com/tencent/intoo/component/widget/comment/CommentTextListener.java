package com.tencent.intoo.component.widget.comment;

/**
 * Receives reply clicks, with the type marked by ReplyClickType.
 */
public interface CommentTextListener {
    void onReplyClick(@ReplyClickType int replyType);
}
