// Stand-in for the LiveEventBus library, which is not served: keyed channels over LiveData. An
// observer gets only the values posted after it registered.
package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private final Map<String, Channel<Object>> channels = new HashMap<>();

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public synchronized <T> Channel<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        @SuppressWarnings("unchecked")
        Channel<T> typed = (Channel<T>) channel;
        return typed;
    }

    public Channel<Object> with(String key) {
        return with(key, Object.class);
    }

    public static final class Channel<T> {
        private final MutableLiveData<T> data = new MutableLiveData<>();
        private final Map<Observer<T>, Observer<T>> wrappers = new HashMap<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private int version;

        public void observe(LifecycleOwner owner, Observer<T> observer) {
            data.observe(owner, wrap(observer));
        }

        public void observeForever(Observer<T> observer) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                data.observeForever(wrap(observer));
            } else {
                main.post(() -> data.observeForever(wrap(observer)));
            }
        }

        public void removeObserver(Observer<T> observer) {
            Observer<T> w;
            synchronized (wrappers) {
                w = wrappers.remove(observer);
            }
            if (w == null) return;
            if (Looper.myLooper() == Looper.getMainLooper()) data.removeObserver(w);
            else main.post(() -> data.removeObserver(w));
        }

        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                version++;
                data.setValue(value);
            } else {
                main.post(() -> post(value));
            }
        }

        private Observer<T> wrap(Observer<T> observer) {
            final int start = version;
            Observer<T> w = new Observer<T>() {
                private int seen = start;

                @Override
                public void onChanged(T t) {
                    if (seen >= version) return;
                    seen = version;
                    observer.onChanged(t);
                }
            };
            synchronized (wrappers) {
                wrappers.put(observer, w);
            }
            return w;
        }
    }
}
