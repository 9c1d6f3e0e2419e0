/*
 * Checks that ProgramInitProxy passes each start call on to the listener set on it, in the order
 * the calls are made.
 */
package com.tencent.intoo.component.wrap.init;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ProgramInitProxyTest {
    /**
     * Filled by the listener below, one entry per call, in call order.
     */
    private final List<String> steps = new ArrayList<>();

    private final ProgramInitListner listener = new ProgramInitListner() {
        @Override public void startInitMain() { steps.add("main"); }
        @Override public void startInitDelay() { steps.add("delay"); }
        @Override public void startInitPlan() { steps.add("plan"); }
    };

    @Test
    public void eachStartCallRunsItsStepOnTheListener() {
        // The proxy is a singleton, so this listener stays set on it after the test ends.
        ProgramInitProxy.INSTANCE.setInitListner(listener);
        ProgramInitProxy.INSTANCE.startInitMain();
        ProgramInitProxy.INSTANCE.startInitDelay();
        ProgramInitProxy.INSTANCE.startInitPlan();
        assertEquals(List.of("main", "delay", "plan"), steps);
    }
}
