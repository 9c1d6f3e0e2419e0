package com.tencent.intoo.module.main.boot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.intoo.component.base.BaseActivity;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BootManagerTest {

    private final List<String> log = new ArrayList<>();

    private class Action implements SequenceBootAction {
        final String name;
        final boolean continueAtOnce;
        BootActionCallback callback;

        Action(String name, boolean continueAtOnce) {
            this.name = name;
            this.continueAtOnce = continueAtOnce;
        }

        @Override
        public void process(BootSequenceInfo sequenceInfo, BootActionCallback callback) {
            log.add(name);
            this.callback = callback;
            if (continueAtOnce) {
                callback.onContinue();
            }
        }

        @Override
        public void onPageShow(boolean isBackToFront) {
            log.add(name + ".show");
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    }

    @Test
    public void actionsRunInTurnAndStopWhenThePageGoes() throws InterruptedException {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BootManager manager = new BootManager(controller.get());
        Action first = new Action("first", true);
        Action second = new Action("second", false);
        Action third = new Action("third", false);
        Action fourth = new Action("fourth", false);
        Action fifth = new Action("fifth", true);
        manager.addAction(first);
        manager.addAction(second);
        manager.addAction(third);
        manager.addAction(fourth);
        manager.addAction(fifth);
        manager.attach(controller.get());

        manager.start();
        assertEquals("[first, second]", log.toString());

        manager.onPageShow(true);
        assertEquals("[first, second, first.show, second.show, third.show, fourth.show, fifth.show]", log.toString());

        log.clear();
        second.callback.onContinue();
        second.callback.onContinue();
        assertEquals("[third]", log.toString());

        // an action answered on another thread (a server's reply): the next one runs on the main thread
        Thread answer = new Thread(third.callback::onContinue);
        answer.start();
        answer.join();
        assertEquals("[third]", log.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[third, fourth]", log.toString());

        controller.pause().stop().destroy();
        fourth.callback.onContinue();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[third, fourth]", log.toString());
    }
}
