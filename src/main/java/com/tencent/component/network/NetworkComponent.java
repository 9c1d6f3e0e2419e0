package com.tencent.component.network;

import android.content.Context;

import com.tencent.component.network.downloader.strategy.PortConfigStrategy;

/**
 * Entry to the download component: holds its configuration for the process.
 */
public final class NetworkComponent {
    private static volatile NetworkComponent instance;

    private final Context context;
    private final PortConfigStrategy portConfigStrategy = new PortConfigStrategy();

    private NetworkComponent(Context context) {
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

    public PortConfigStrategy getPortConfigStrategy() {
        return portConfigStrategy;
    }
}
