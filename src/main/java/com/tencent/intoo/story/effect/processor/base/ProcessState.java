/*
 * Holds a fixed render size given at construction, plus per-frame values set from outside: the
 * current time, the total time and the current and output textures. Most getters are aliases read
 * by different processors: every size getter returns width or height, and every time getter
 * returns currentTime or totalTime.
 */
package com.tencent.intoo.story.effect.processor.base;

import com.tencent.intoo.component.globjects.core.Texture;

/**
 * What one frame of the effect pass works on: the render size, the frame's time on the timeline
 * and the timeline's length (ms), the texture drawn so far and the texture the pass gives out.
 */
public class ProcessState {

    private final int width;
    private final int height;
    private long currentTime;
    private long totalTime;
    private Texture currentTexture;
    private Texture outputTexture;

    public ProcessState(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /** The frame's time on the timeline, as the audio follows it. */
    public long getTimestamp() {
        return currentTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public Texture getCurrentTexture() {
        return currentTexture;
    }

    /**
     * Changing the current texture also changes the output while no output texture is set.
     */
    public void setCurrentTexture(Texture currentTexture) {
        this.currentTexture = currentTexture;
    }

    /** The pass's result: the texture set as output, else the texture drawn so far. */
    public Texture getOutputTexture() {
        // Until setOutputTexture is given a texture, or after it is set back to null, the output
        // is the current texture.
        return outputTexture != null ? outputTexture : currentTexture;
    }

    public void setOutputTexture(Texture outputTexture) {
        this.outputTexture = outputTexture;
    }

    /** The frame's time on the timeline (ms), as the caption processor reads it. */
    public long getPlaybackTime() {
        return currentTime;
    }

    /** The timeline's length (ms). */
    public long getVideoDuration() {
        return totalTime;
    }

    /** The size the frame is drawn at (the view's, the canvas's: the render size). */
    public int getViewWidth() {
        return width;
    }

    public int getViewHeight() {
        return height;
    }

    public int getCanvasWidth() {
        return width;
    }

    public int getCanvasHeight() {
        return height;
    }

    /** The frame's time on the timeline (ms), as the text processor reads it. */
    public int getCurrentTimeMillis() {
        // Narrowing to int wraps past Integer.MAX_VALUE ms, about 24.8 days, so 2147483648 ms
        // reads as a negative number.
        return (int) currentTime;
    }

    /** The timeline's length (ms). */
    public long getVideoDurationMillis() {
        return totalTime;
    }

    /** The size the frame is drawn at. */
    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getOutputWidth() {
        return width;
    }

    public int getOutputHeight() {
        return height;
    }
}
