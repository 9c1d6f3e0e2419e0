package com.tencent.intoo.intoopush.intent.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.component.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 处理Intent的分发
 */
public class IntentDispatcher {

    private static final String TAG = "IntentDispatcher";

    /**
     * Keyed by handler so each handler's filters stay grouped; every access goes through this
     * map's lock.
     */
    private final HashMap<IntentHandler, ArrayList<IntentFilter>> handlerFilters = new HashMap<>();
    /**
     * Keyed by action string; a filter with several actions puts the same registration under each
     * of them.
     */
    private final HashMap<String, ArrayList<IntentRegistration>> mActions = new HashMap<>();
    private final boolean allowMultiple;

    public IntentDispatcher(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public IntentDispatcher() {
        this(false);
    }

    /**
     * 分发处理该Intent
     *
     * @param context 上下文
     * @param intent  待处理的intent
     * @return 是否有处理者处理了该Intent
     */
    public boolean dispatch(Context context, Intent intent) {
        // Stays false when no filter matched or every matched handler returned false.
        boolean result = false;
        List<IntentRegistration> action = resolveMatches(context, intent);
        if (action != null) {
            for (IntentRegistration reg : action) {
                if (reg.handler.handle(context, intent)) {
                    result = true;
                    // Without multiple dispatch, the first handler that returns true ends the
                    // loop; handlers returning false still let later ones try.
                    if (!allowMultiple) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 持有IntentHandler
     *
     * @param filter  要匹配的IntentFilter
     * @param handler 处理者
     */
    public void addFilter(IntentFilter filter, IntentHandler handler) {
        // This map's lock guards both maps, so registration and lookup never see them half
        // updated.
        synchronized (handlerFilters) {
            final IntentRegistration reg = new IntentRegistration(filter, handler);

            // 多层map来映射与handler
            ArrayList<IntentFilter> a = handlerFilters.get(handler);
            if (a == null) {
                a = new ArrayList<>(1);
                handlerFilters.put(handler, a);
            }
            a.add(filter);

            // A filter with zero actions is stored per handler but indexed under no action, so
            // dispatch can never reach it.
            final int numActions = filter.countActions();
            for (int i = 0; i < numActions; i++) {
                final String action = filter.getAction(i);
                ArrayList<IntentRegistration> entry = mActions.get(action);
                if (entry == null) {
                    entry = new ArrayList<>(1);
                    mActions.put(action, entry);
                }
                entry.add(reg);
            }
        }
    }

    /**
     * 匹配并返回Intent的处理者
     *
     * @param context 上下文
     * @param intent  待处理的intent
     * @return 匹配到的处理者列表，没有则为null
     */
    private List<IntentRegistration> resolveMatches(Context context, Intent intent) {
        // Handlers are called outside this lock, so a handler may register new filters without
        // blocking.
        synchronized (handlerFilters) {
            String action = intent.getAction();
            String type = intent.resolveTypeIfNeeded(context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();

            // Any non-empty "action" extra forces the scheme to "intoo", overriding the intent's
            // own scheme for filter matching.
            if (!TextUtils.isEmpty(intent.getStringExtra("action"))) {
                scheme = "intoo";
            }
            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                LogUtil.v(TAG, "Resolving type " + type + " scheme " + scheme
                        + " of intent " + intent);
            }

            // Only filters registered for this exact action are tested; a null action looks up
            // only filters stored under a null key.
            ArrayList<IntentRegistration> entry = mActions.get(intent.getAction());

            List<IntentRegistration> firstList = null;

            if (entry != null) {
                for (IntentRegistration r : entry) {
                    int match = r.filter.match(action, type, scheme, data, categories, TAG);
                    // IntentFilter.match returns a non-negative match category on success and a
                    // negative NO_MATCH_* code on failure.
                    if (match >= 0) {
                        if (debug) {
                            LogUtil.v(TAG, "  Filter matched!  match=0x" + Integer.toHexString(match));
                        }
                        if (firstList == null) {
                            firstList = new ArrayList<>();
                        }
                        firstList.add(r);
                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION: reason = "action"; break;
                                case IntentFilter.NO_MATCH_CATEGORY: reason = "category"; break;
                                case IntentFilter.NO_MATCH_DATA: reason = "data"; break;
                                case IntentFilter.NO_MATCH_TYPE: reason = "type"; break;
                                default: reason = "unknown reason"; break;
                            }
                            LogUtil.v(TAG, "  Filter did not match: " + reason);
                        }
                    }
                }
                if (firstList != null) {
                    if (debug) {
                        Log.v(TAG, "Action list: " + firstList);
                    }
                    // Only a warning: all matches are still returned, and dispatch stops at the
                    // first one that handles the intent.
                    if (!allowMultiple && firstList.size() > 1) {
                        LogUtil.w(TAG, "Multi dispatch is not allowed while multi action list found " + firstList);
                    }
                    return firstList;
                }
            }

            // Returns null rather than an empty list when nothing matches.
            return null;
        }
    }

    /**
     * Intent匹配
     */
    static final class IntentRegistration {
        public final IntentFilter filter;
        public final IntentHandler handler;

        public IntentRegistration(IntentFilter filter, IntentHandler handler) {
            this.filter = filter;
            this.handler = handler;
        }
    }
}
