/*
 * The trim presenter is built in onCreate from the launch intent, and the page hands it every back
 * press. Observers are kept in attach order and told by notify, which also marks the page ready,
 * so one that attaches later can still learn this through isReady.
 */
package com.tencent.intoo.module.editor;

import android.os.Bundle;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.module.editor.playerobserver.IPlayerReadyObserver;
import com.tencent.intoo.module.editor.playerobserver.IPlayerReadySubject;
import com.tencent.intoo.module.editor.trim.trimtime.TrimTimePresenter;
import com.tencent.intoo.template.NotchScreenUtilKt;
import com.tencent.portal.annotations.Destination;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑页 (route module_editor_home): the host of the editor's trim page, whose presenter builds the
 * page from the launch intent. Observers attached here are told once the page's video plays.
 */
@Destination(
        url = "intoo://intoo.com/module_editor_home",
        description = "编辑页",
        launcher = "activity"
)
public final class EditorActivity extends BaseActivity implements IPlayerReadySubject {
    private final List<IPlayerReadyObserver> observers = new ArrayList<>();
    private boolean ready;
    private IBasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TrimTimePresenter(this, getIntent());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether back closes the page is left wholly to the presenter.
        presenter.onBackPressed();
    }

    @Override
    public void attach(IPlayerReadyObserver observer) {
        observers.add(observer);
    }

    @Override
    public void notify(String tag) {
        // Set before the loop, so an observer that checks isReady while being updated already sees
        // true.
        ready = true;
        // Loops over a copy, so an observer that attaches another one during update causes no
        // concurrent modification; the new one is not told this round.
        for (IPlayerReadyObserver observer : new ArrayList<>(observers)) {
            observer.update(tag);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public int pageStyle() {
        // A notched screen keeps the status area with STYLE_IMMERSIVE; any other screen gets the
        // full-screen style.
        return NotchScreenUtilKt.isNotchScreen(this) ? BaseActivity.STYLE_IMMERSIVE : BaseActivity.STYLE_IMMERSIVE_FULLSCREEN;
    }

    @Override
    public boolean isLight() {
        return false;
    }
}
