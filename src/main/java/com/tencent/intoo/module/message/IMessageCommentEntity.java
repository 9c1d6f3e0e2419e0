package com.tencent.intoo.module.message;

/**
 * getType is expected to return one of the TYPE_ constants below.
 */
public interface IMessageCommentEntity {

    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_COMMENT_HEADER = 2;

    public static final Companion Companion = IMessageCommentEntity.Companion.INSTANCE;

    public int getType();

    /**
     * Stateless singleton built in the static initializer; the constants live on the interface
     * itself.
     */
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
