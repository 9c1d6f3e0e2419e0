package com.tencent.intoo.story.effect.processor.base;

/**
 * The base of the effect manager's processors: each one keeps its own state between frames and
 * works on the frame's {@link ProcessState} on the GL thread.
 */
public abstract class AbstractProcessor<State extends ProcessState> implements IProcessor<State> {
}
