/*
 * AbstractProcessor implements this with its own State type, so glProcess receives a ProcessState
 * or a subclass of it.
 */
package com.tencent.intoo.story.effect.processor.base;

/**
 * One step of the effect pass. All three calls run on the GL thread: glInit once the context
 * exists, glProcess once a frame over the frame's state, glRelease when the context goes.
 */
public interface IProcessor<State extends ProcessState> {

    void glInit();

    void glRelease();

    void glProcess(State state);
}
