/*
 * start sends onStart to the listeners and then calls run; the subclass ends the step with
 * complete or onError. Listeners sit in a copy-on-write list, so one may be added during a
 * callback. progressWeight is only stored here, for a chain to weigh each step's share.
 */
package com.tencent.intoo.component.utils.download.down_task;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One step of a {@link TaskManager} chain: it runs, reports its progress (0 to 1) and ends with a
 * result or an error, each told to its listeners.
 */
public abstract class Task<T> {

    public interface TaskListener {
        void onStart(Task<?> task);

        void onFinish(Task<?> task);

        void onProgress(Task<?> task, float progress);

        void onError(Task<?> task);
    }

    private final int taskId;
    private final CopyOnWriteArrayList<TaskListener> listeners = new CopyOnWriteArrayList<>();
    private float progressWeight = 1f;
    private T result;

    public Task(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public T getResult() {
        return result;
    }

    public float progressWeight() {
        return progressWeight;
    }

    public void setProgressWeight(float weight) {
        progressWeight = weight;
    }

    public void setTaskListener(TaskListener listener) {
        // Clears first, so the given listener becomes the only one.
        listeners.clear();
        listeners.add(listener);
    }

    public void addTaskListener(TaskListener listener) {
        listeners.add(listener);
    }

    public void start() {
        notifyStart(this);
        // onStart goes out before run, so listeners see it even for a step that completes
        // synchronously inside run.
        run();
    }

    protected abstract void run();

    public abstract void cancel();

    public void notifyStart(Task<?> task) {
        for (TaskListener listener : listeners) {
            listener.onStart(task);
        }
    }

    public void setProgress(float progress) {
        for (TaskListener listener : listeners) {
            listener.onProgress(this, progress);
        }
    }

    public void complete(T result) {
        // The result is stored before listeners hear, so onFinish can read it through getResult.
        this.result = result;
        for (TaskListener listener : listeners) {
            listener.onFinish(this);
        }
    }

    public void onError(Task<?> task) {
        for (TaskListener listener : listeners) {
            listener.onError(task);
        }
    }
}
