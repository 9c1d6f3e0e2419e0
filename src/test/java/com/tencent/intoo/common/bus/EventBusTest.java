/*
 * Checks EventBus observeForever, post and removeObserver, where observers are keyed by a binder
 * object and a string key. It shows three values are not delivered: one posted before observing,
 * one posted on another key, and one posted after removal. It also shows that removing one of a
 * binder's keys leaves its other key live until that key is removed too.
 */
package com.tencent.intoo.common.bus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {
    @Test
    public void foreverObserverGetsLaterPostsUntilRemoved() {
        List<Object> got = new ArrayList<>();
        Object binder = new Object();
        EventBus.post("key_feed_refresh", "before");
        // "before" was posted before this registration and never reaches got, so earlier posts are
        // not replayed to new observers.
        EventBus.<Object>observeForever(binder, "key_feed_refresh", v -> { got.add(v); return Unit.INSTANCE; });

        EventBus.post("key_feed_refresh", "one");
        EventBus.post("key_other", "elsewhere");
        EventBus.removeObserver(binder, "key_feed_refresh");
        EventBus.post("key_feed_refresh", "after");

        assertEquals(List.of("one"), got);
    }

    @Test
    public void removingOneKeyLeavesTheBindersOtherKeyRemovable() {
        List<Object> got = new ArrayList<>();
        Object binder = new Object();
        EventBus.<Object>observeForever(binder, "key_bus_a", v -> { got.add(v); return Unit.INSTANCE; });
        EventBus.<Object>observeForever(binder, "key_bus_b", v -> { got.add(v); return Unit.INSTANCE; });

        // Only key_bus_a is removed here. key_bus_b still delivers "b", and only its own removal
        // stops "after".
        EventBus.removeObserver(binder, "key_bus_a");
        EventBus.post("key_bus_b", "b");
        EventBus.removeObserver(binder, "key_bus_b");
        EventBus.post("key_bus_b", "after");

        assertEquals(List.of("b"), got);
    }
}
