/*
 * Keeps the actions in the order they were added, plus the index of the next one to run. start
 * runs the first action, and each action's callback schedules the next one on the UI thread. Every
 * action gets the same BootSequenceInfo, so values an earlier action puts in its bundle are
 * visible to later ones. Only actions added before attach are registered for lifecycle events.
 * ON_DESTROY stops the chain at its next step but does not interrupt an action that is already
 * running.
 */
package com.tencent.intoo.module.main.boot

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil

/**
 * Runs the boot actions of a page one after the other: each action gets its turn with
 * [SequenceBootAction.process] and the next one starts when it calls back. Page events
 * ([onPageShow], [onRequestPermissionsResult]) go to every action; once the page is destroyed the
 * sequence stops.
 */
class BootManager(private val activity: AppCompatActivity) : LifecycleObserver {

    private val actions = ArrayList<SequenceBootAction>()
    private val sequenceInfo = BootSequenceInfo()
    private var nextIndex = 0
    private var started = false
    private var destroyed = false

    fun addAction(action: SequenceBootAction) {
        actions.add(action)
    }

    /** Registers the manager and its actions as observers of the page's lifecycle. */
    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
        for (action in actions) {
            owner.lifecycle.addObserver(action)
        }
    }

    fun start() {
        // Later calls do nothing, so the sequence runs at most once per manager.
        if (started) {
            return
        }
        started = true
        LogUtil.i(TAG, "start, actions: ${actions.size}")
        runNext()
    }

    private fun runNext() {
        if (destroyed || nextIndex >= actions.size) {
            LogUtil.i(TAG, "sequence ends at $nextIndex, destroyed: $destroyed")
            return
        }
        // The index moves before process is called, so an action that calls back from inside
        // process still leads on to the next action.
        val action = actions[nextIndex++]
        LogUtil.i(TAG, "run action ${action.javaClass.simpleName}")
        // A new flag for each turn, so a second onContinue from the same action cannot start its
        // successor twice.
        var continued = false
        action.process(sequenceInfo, object : BootActionCallback {
            override fun onContinue() {
                if (continued) {
                    return
                }
                continued = true
                // An action may call back on another thread (a server's answer); the next runs on the main thread.
                activity.runOnUiThread { runNext() }
            }
        })
    }

    fun onPageShow(isBackToFront: Boolean) {
        // Iterating a copy keeps the loop intact if handling the event adds actions.
        for (action in ArrayList(actions)) {
            action.onPageShow(isBackToFront)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        for (action in ArrayList(actions)) {
            action.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyed = true
    }

    companion object {
        private const val TAG = "BootManager"
    }
}
