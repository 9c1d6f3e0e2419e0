package com.tencent.intoo.story.kit;

import android.support.annotation.NonNull;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.globjects.core.Texture;
import com.tencent.intoo.story.effect.processor.base.IProcessor;
import com.tencent.intoo.story.effect.processor.base.ProcessState;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Runs its processors in insertion order over one RenderState per frame. Subclasses create the
 * state and prepare and finish it around the processor pass.
 */
public abstract class MagicEffectManager<RenderState extends ProcessState> implements IProcessor<RenderState> {

    private EGLContextManager contextManager;
    private ArrayList<IProcessor<RenderState>> processors;
    private boolean ready = false;
    private ProcessState lastState;

    /**
     * Null and duplicate processors are skipped with a warning, so each processor keeps its first
     * position.
     */
    public MagicEffectManager(IProcessor... processors) {
        this.processors = new ArrayList<>();
        if (processors != null && processors.length != 0) {
            for (int i = 0; i < processors.length; ++i) {
                addProcessor(processors[i]);
            }
        }
    }

    @Override
    public void glInit() {
        LogUtil.i("MagicEffectManager", "glInit >>> processor count: " + processors.size());
        // Runs on the GL thread when the context is created, in list order.
        for (IProcessor<RenderState> proc : processors) {
            proc.glInit();
        }
    }

    @Override
    public void glRelease() {
        LogUtil.i("MagicEffectManager", "glRelease >>> processor count: " + processors.size());
        for (IProcessor<RenderState> proc : processors) {
            proc.glRelease();
        }
    }

    public final Texture processFrame() {
        // A fresh state is made each frame. prepareState runs before any processor and finishState
        // after all of them, and the output is read only after finishState.
        RenderState processState = createRenderState();

        prepareState(processState);
        for (int i = 0; i < processors.size(); ++i) {
            processors.get(i).glProcess(processState);
        }
        finishState(processState);

        // The binder reads this right after each frame. It is null before the first processed
        // frame.
        lastState = processState;
        return processState.getOutputTexture();
    }

    @Deprecated
    @Override
    public final void glProcess(ProcessState state) {
        // Always throws; frames must go through processFrame.
        throw new RuntimeException("glProcess(ProcessState state) is not support, please use glProcess(int sourceTex, int sourceWidth, int sourceHeight) instead");
    }

    abstract public void prepareState(RenderState processState);

    abstract protected RenderState createRenderState();

    abstract public void finishState(RenderState renderState);

    void addProcessor(IProcessor processor) {
        if (processor == null) {
            LogUtil.w("MagicEffectManager", "add processor but processor is null");
            return;
        }

        // Duplicates are detected with equals.
        if (processors.contains(processor)) {
            LogUtil.w("MagicEffectManager", "add processor but already in list");
            return;
        }

        processors.add(processor);
    }

    public void setContextManager(@NonNull EGLContextManager contextManager) {
        if (this.contextManager != null) {
            throw new IllegalStateException("already set EGLContextManager!");
        } else {
            this.contextManager = Objects.requireNonNull(contextManager);
        }
    }

    protected void postToGl(Runnable runnable) {
        if (contextManager == null) {
            // Posting is only possible once a view has bound this manager.
            throw new IllegalStateException("you need to setEffectManager first");
        }

        contextManager.post(runnable);
    }

    public void release() {
        // Throws NullPointerException if no context manager has been set.
        contextManager.release();
    }

    public ProcessState getLastState() {
        return lastState;
    }
}
