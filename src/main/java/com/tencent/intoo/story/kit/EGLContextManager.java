package com.tencent.intoo.story.kit;

import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Installs a renderer on the given GLSurfaceView and runs tasks posted from any thread on the GL
 * thread, at the start of each processed frame.
 */
public class EGLContextManager {

    private final GLSurfaceView glView;
    private final EGLContextCallback callback;
    private final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public EGLContextManager(GLSurfaceView glView, EGLContextCallback callback) {
        this.glView = glView;
        this.callback = callback;
        setup();
    }

    public void release() {
        if (callback != null) {
            // Release is queued like any other task, so it runs only on a later frame that gets
            // past the start-up skip.
            post(callback::glRelease);
        }
    }

    protected void setup() {
        // GLSurfaceView needs the client version and config chooser set before setRenderer, so
        // this order must stay.
        glView.setEGLContextClientVersion(2);
        glView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        glView.setRenderer(new GLSurfaceView.Renderer() {

            private final AtomicInteger cnt = new AtomicInteger(0);

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                callback.glOnEGLContextInit();

                GLES20.glClearColor(0, 0, 0, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                callback.glOnSurfaceSizeChanged(width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                // the first frames are skipped before any processing starts
                if (cnt.getAndIncrement() > 5) {
                    // getAndIncrement returns 0 to 5 for the first six frames, so tasks queued
                    // early wait until the seventh frame. They then run before glOnProcess in that
                    // same frame.
                    drainTasks();
                    callback.glOnProcess();
                }
            }

            private void drainTasks() {
                // Tasks posted while draining also run in this frame, because the loop only stops
                // when the queue is empty.
                while (!pendingTasks.isEmpty()) {
                    Runnable task = pendingTasks.poll();
                    if (task != null) {
                        task.run();
                    }
                }
            }
        });
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // Asks the view to keep GL objects alive across onPause, so glOnEGLContextInit is not
        // needed again after a resume.
        glView.setPreserveEGLContextOnPause(true);
        glView.getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    void post(Runnable runnable) {
        // Null tasks are dropped without notice.
        if (runnable == null) {
            return;
        }

        pendingTasks.add(runnable);
    }

    interface EGLContextCallback {

        void glOnEGLContextInit();

        void glOnSurfaceSizeChanged(int width, int height);

        void glOnProcess();

        void glRelease();
    }
}
