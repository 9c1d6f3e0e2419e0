package com.tencent.intoo.component.wrap.init;

/**
 * The app's start stages that {@link ProgramInitProxy} triggers: the main init (first screen),
 * the delayed init (home screen created) and the planned init (home screen drawn).
 */
public interface ProgramInitListner {
    void startInitMain();

    void startInitDelay();

    void startInitPlan();
}
