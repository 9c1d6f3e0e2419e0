/*
 * Process-wide holder of the download component: one instance created lazily from a context, a
 * port strategy, and a map of named downloaders. init or getInstance must run before
 * getDownloader, which reads the instance without creating it.
 */
package com.tencent.component.network;

import android.content.Context;

import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.downloader.impl.DownloaderImpl;
import com.tencent.component.network.downloader.strategy.PortConfigStrategy;

import java.util.HashMap;

/**
 * Entry to the download component: holds its configuration for the process.
 */
public final class NetworkComponent {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NetworkComponent instance;

    private final Context context;
    private final PortConfigStrategy portConfigStrategy = new PortConfigStrategy();
    private final HashMap<String, Downloader> downloaders = new HashMap<String, Downloader>();

    private NetworkComponent(Context context) {
        // Only the application context is kept, so an Activity passed in is not held; later calls
        // with other contexts get this same instance.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static NetworkComponent getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkComponent.class) {
                if (instance == null) {
                    instance = new NetworkComponent(context);
                }
            }
        }
        return instance;
    }

    /**
     * The downloader of that name, made and initialised the first time it is asked for.
     */
    public static Downloader getDownloader(String name) {
        NetworkComponent component = instance;
        if (component == null) {
            throw new IllegalStateException("NetworkComponent.init has not been called");
        }
        // The lock spans creation and init, so two threads asking for one name get the same
        // downloader, while callers for other names wait meanwhile.
        synchronized (component.downloaders) {
            Downloader downloader = component.downloaders.get(name);
            if (downloader == null) {
                downloader = new DownloaderImpl(component.context, name);
                downloader.init();
                component.downloaders.put(name, downloader);
            }
            return downloader;
        }
    }

    public PortConfigStrategy getPortConfigStrategy() {
        return portConfigStrategy;
    }
}
