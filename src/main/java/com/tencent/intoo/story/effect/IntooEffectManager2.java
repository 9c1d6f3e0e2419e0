package com.tencent.intoo.story.effect;

import android.opengl.EGL14;
import android.opengl.GLES20;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.story.config.TextEffect;
import com.tencent.intoo.story.config.TransformDescription;
import com.tencent.intoo.story.effect.processor.Timeline;
import com.tencent.intoo.story.effect.processor.transform.TransformSection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u00006\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0018\u0002\n\0\u001a\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0002\u001a\u0012\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\t0\u000f*\u00020\u0010H\u0002\u001a\u0018\u0010\u0011\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\u00130\u0012*\u00020\u0010H\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\tX\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"}, d2 = {"DEFAULT_OUTPUT_HEIGHT", "", "DEFAULT_OUTPUT_SIZE_MIN", "DEFAULT_OUTPUT_WIDTH", "EFFECT_MODE_FREE", "EFFECT_MODE_TEMPLATE", "SHOULD_NOTIFY_OPENGL_CAP", "Ljava/util/concurrent/atomic/AtomicBoolean;", "TAG", "", "glMayNotifyCap", "", "eventDispatcher", "Lcom/tencent/intoo/story/effect/InternalEventDispatcher;", "collectTextEffectProgram", "", "Lcom/tencent/intoo/story/effect/processor/Timeline;", "collectTransformProgram", "", "Lcom/tencent/intoo/story/config/TransformDescription;", "intoo_story_release"})
public final class IntooEffectManager2 {
    // Stays true until the OpenGL capabilities have been reported once.
    private static AtomicBoolean capsReported = new AtomicBoolean(true);

    public static final void reportGlCapabilities(InternalEventDispatcher eventDispatcher) {
        queryGlCapabilities(eventDispatcher);
    }

    public static final Map<String, TransformDescription> getTransformDescriptions(Timeline timeline) {
        return buildTransformMap(timeline);
    }

    public static final List<String> getTextEffectIds(Timeline timeline) {
        return buildTextEffectIds(timeline);
    }

    private static final Map<String, TransformDescription> buildTransformMap(Timeline timeline) {
        Map<String, TransformDescription> result = new LinkedHashMap<>();
        for (TransformSection section : timeline.getTransformSections()) {
            result.put(section.getConfig().getId(), section.getDescription());
        }
        return result;
    }

    private static final List<String> buildTextEffectIds(Timeline timeline) {
        List<String> programIds = new ArrayList<>();
        for (TransformSection section : timeline.getTransformSections()) {
            TextEffect effect = section.getConfig().getTextEffect();
            if (effect != null) {
                programIds.add(effect.getProgramId());
            }
        }
        return programIds;
    }

    private static final void queryGlCapabilities(InternalEventDispatcher eventDispatcher) {
        String glVersion;
        String eglExtensions;
        if (capsReported.getAndSet(false)) {
            String versions = GLES20.glGetString(GLES20.GL_VERSION);
            if (versions == null) {
                glVersion = "unset";
            } else {
                glVersion = versions;
            }
            String vendor = GLES20.glGetString(GLES20.GL_VENDOR);
            if (vendor == null) {
                vendor = "unset";
            }
            int[] maxTextureSize = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
            int[] maxTextureUnits = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, maxTextureUnits, 0);
            int[] maxFragmentUniformVectors = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_FRAGMENT_UNIFORM_VECTORS, maxFragmentUniformVectors, 0);
            String rawEglExtensions = EGL14.eglQueryString(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY), EGL14.EGL_EXTENSIONS);
            if (rawEglExtensions == null) {
                eglExtensions = "unset";
            } else {
                eglExtensions = rawEglExtensions;
            }
            String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
            if (extensions == null) {
                extensions = "unset";
            }
            StringBuilder message = new StringBuilder();
            message.append("opengl version: ").append(glVersion).append(", ");
            message.append("max texture size ").append(maxTextureSize[0]).append(", ");
            message.append("max texture num ").append(maxTextureUnits[0]).append(", ");
            message.append("max fragment uniforms ").append(maxFragmentUniformVectors[0]);
            LogUtil.i("IntooEffectManager", message.toString());
            eventDispatcher.debugOpenCapability(new OpenGLCapability(glVersion, vendor, maxTextureSize[0], maxTextureUnits[0], maxFragmentUniformVectors[0], eglExtensions, extensions));
        }
    }
}
