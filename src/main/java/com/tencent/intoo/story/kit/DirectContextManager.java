package com.tencent.intoo.story.kit;

/**
 * Runs each posted task at once on the caller's thread, with no view or renderer.
 */
public class DirectContextManager extends EGLContextManager {

    public DirectContextManager() {
        // The null view is never used, because setup is overridden to do nothing.
        super(null, null);
    }

    @Override
    void post(Runnable runnable) {
        runnable.run();
    }

    @Override
    protected void setup() {
        // do nothing
    }
}
