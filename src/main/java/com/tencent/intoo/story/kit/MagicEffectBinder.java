package com.tencent.intoo.story.kit;

import android.support.annotation.NonNull;

import com.tencent.intoo.component.globjects.core.Texture;
import com.tencent.intoo.story.effect.processor.base.ProcessState;

import java.util.Objects;

/**
 * Pairs a view with one manager. Building the EGLContextManager installs the renderer on the view.
 */
class MagicEffectBinder {

    private final MagicEffectView magicView;
    private final MagicEffectManager<?> effectManager;
    private final EGLContextManager contextManager;

    MagicEffectBinder(@NonNull MagicEffectView view, @NonNull MagicEffectManager manager) {
        magicView = Objects.requireNonNull(view);
        effectManager = Objects.requireNonNull(manager);
        contextManager = new EGLContextManager(magicView, new RendererCallback());
        // The manager accepts only one context manager, so it can be bound to one view only.
        effectManager.setContextManager(contextManager);
    }

    private class RendererCallback implements EGLContextManager.EGLContextCallback {

        @Override
        public void glOnEGLContextInit() {
            // The manager's processors are initialised before the view creates its
            // EffectProcessor.
            effectManager.glInit();
            magicView.glInit();
        }

        @Override
        public void glOnSurfaceSizeChanged(int width, int height) {
            magicView.setViewSize(width, height);
        }

        @Override
        public void glOnProcess() {
            Texture texture = effectManager.processFrame();
            // processFrame has just set the last state, so it is not null here.
            ProcessState lastState = effectManager.getLastState();
            magicView.drawFrame(texture, lastState.getOutputWidth(), lastState.getOutputHeight());
        }

        @Override
        public void glRelease() {
            effectManager.glRelease();
        }
    }
}
