/*
 * Subclasses call these to route a title and url through LinkRouter.openWebPage, always passing
 * false as its third argument.
 */
package com.tencent.intoo.component.web.page;

import com.tencent.intoo.component.router.LinkRouter;

/**
 * Base of the helpers that open one of the app's web pages in the web view page.
 */
public class BaseWebPageOpener {

    protected void openWebPage(String title, String url) {
        LinkRouter.openWebPage(title, url, false);
    }

    /** The report pages' name for it. */
    protected void openReportPage(String title, String url) {
        openWebPage(title, url);
    }
}
