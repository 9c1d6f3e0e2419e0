package com.tencent.intoo.module.message;

/**
 * getType returns one of these values. 20 and 21 stand apart from the 1 to 8 range, so new message
 * kinds must not reuse them.
 */
public interface IMessageEntity {

    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_FOLLOW_UNITE = 2;
    public static final int TYPE_LIKE = 3;
    public static final int TYPE_LIKE_UNITE = 4;
    public static final int TYPE_COMMENT = 5;
    public static final int TYPE_MAY_KNOW = 6;
    public static final int TYPE_UN_SUPPORT = 7;
    public static final int TYPE_SYSTEM_MSG = 8;
    public static final int TYPE_TIME_HEADER = 20;
    public static final int TYPE_COMMENT_UN_READ = 21;

    public static final Companion Companion = IMessageEntity.Companion.INSTANCE;

    public int getType();

    public static final class Companion {
        static final Companion INSTANCE;

        private Companion() {
        }

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }
    }
}
