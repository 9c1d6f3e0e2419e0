/*
 * The constructors start the thread at once and bind a handler and a messenger to its looper, so
 * both are ready as soon as the object exists.
 */
package com.tencent.base.os;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;

/**
 * A started background thread with a looper, whose messages go to the given callback. Its
 * handler takes work from other threads; its messenger takes it from other processes.
 */
public class ServiceThread extends HandlerThread {
    private final Handler handler;
    private final Messenger notifier;

    public ServiceThread(String name, boolean daemon, Handler.Callback callback) {
        this(name, daemon, android.os.Process.THREAD_PRIORITY_DEFAULT, callback);
    }

    public ServiceThread(String name, boolean daemon, int priority, Handler.Callback callback) {
        super(name, priority);
        // Daemon status must be set before start, because Thread rejects the change afterwards.
        setDaemon(daemon);
        start();
        // getLooper waits until the started thread has prepared its looper, which is why start
        // comes first. With a null callback, posted runnables still run.
        handler = new Handler(getLooper(), callback);
        notifier = new Messenger(handler);
    }

    public Handler getHandler() {
        return handler;
    }

    public Messenger getNotifier() {
        return notifier;
    }
}
