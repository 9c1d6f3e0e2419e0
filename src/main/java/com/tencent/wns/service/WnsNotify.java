package com.tencent.wns.service;

import android.content.Intent;
import android.os.Message;
import android.os.Messenger;

import com.tencent.base.AppContext;
import com.tencent.wns.data.PushInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 回调/事件通知点
 */
public class WnsNotify {
    /**
     * The action name is scoped to this package so that pushes only reach this app's receivers.
     */
    public static final String PUSH_ACTION = String.format("wns.push.to.%s", AppContext.getPackageName());

    /**
     * Registered client messengers. Every access is synchronized on the list itself.
     */
    private static ArrayList<Messenger> CLIENT_MESSENGER = new ArrayList<Messenger>();

    public static final boolean sendEvent(int what) {
        return sendEvent(what, 0, null);
    }

    public static final boolean sendEvent(int what, int arg1) {
        return sendEvent(what, arg1, null);
    }

    public static final boolean sendEvent(int what, int arg1, Object object) {
        return sendEvent(what, arg1, object, null);
    }

    /**
     * Where the payload goes depends on its type: a String or Long goes into the "event.extra"
     * bundle entry, an Integer into arg2, and any other Serializable is serialized. Any other type
     * is dropped without notice.
     */
    private static boolean sendEventImpl(Messenger client, int what, int arg1, Object object, String tag) {
        if (client != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            if (object != null) {
                if (object instanceof String) {
                    msg.getData().putString("event.extra", object.toString());
                } else if (object instanceof Integer) {
                    msg.arg2 = (Integer) object;
                } else if (object instanceof Long) {
                    msg.getData().putLong("event.extra", (Long) object);
                } else if(object instanceof Serializable) {
                    msg.getData().putSerializable("event.extra", (Serializable) object);
                }
            }
            if (tag != null) {
                msg.getData().putString("event.extra2", tag);
            }
            try {
                client.send(msg);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true if at least one client received the event.
     */
    public static boolean sendEvent(int what, int arg1, Object object, String tag) {
        synchronized (CLIENT_MESSENGER) {
            boolean sentSuccess = false;
            Iterator<Messenger> iter = CLIENT_MESSENGER.iterator();
            while(iter.hasNext()) {
                final Messenger client = iter.next();
                if (sendEventImpl(client, what, arg1, object, tag)) {
                    sentSuccess = true;
                }
            }
            return sentSuccess;
        }
    }

    /**
     * The broadcast is bound to this package and needs the package's WNS_PUSH_BROADCAST
     * permission, so other apps can neither receive it nor trigger it.
     */
    public static void sendPush(PushInfo info) {
        Intent intent = new Intent(WnsNotify.PUSH_ACTION);
        intent.setPackage(AppContext.getContext().getPackageName());
        PushInfo.writeToIntent(intent, info);
        AppContext.sendBroadcast(intent,
                AppContext.getContext().getPackageName() + ".WNS_PUSH_BROADCAST");
    }

    public static void sendPush(PushInfo[] events) {
        Intent intent = new Intent(WnsNotify.PUSH_ACTION);
        intent.setPackage(AppContext.getContext().getPackageName());
        PushInfo.writeArrayToIntent(intent, events);
        AppContext.sendBroadcast(intent,
                AppContext.getContext().getPackageName() + ".WNS_PUSH_BROADCAST");
    }

    public static void sendReborn() {
        Intent intent = new Intent(WnsNotify.PUSH_ACTION);
        intent.setPackage(AppContext.getContext().getPackageName());
        // push.type 2 marks a reborn notice rather than push data.
        intent.putExtra("push.type", 2);
        AppContext.sendBroadcast(intent,
                AppContext.getContext().getPackageName() + ".WNS_PUSH_BROADCAST");
    }

    /**
     * Null clients are ignored. The same messenger can be added twice and would then get every
     * event twice.
     */
    static void setMessenger(Messenger client) {
        if (client != null) {
            synchronized (CLIENT_MESSENGER) {
                CLIENT_MESSENGER.add(client);
            }
        }
    }
}
