/*
 * Checks that [em]fNNN[/em] codes in a SimpleEmTextView's text become EmDrawableSpan images, that
 * unknown or malformed codes stay plain text, and how EmDrawableFilter maps a code onto a drawable
 * id.
 */
package com.tencent.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.text.Spanned;

import com.tencent.emotion.base.EmDrawableSpan;
import com.tencent.emotion.filter.EmDrawableFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmotionTest {

    private static EmDrawableSpan[] spans(SimpleEmTextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), EmDrawableSpan.class);
    }

    @Test
    public void emotionCodesInTextBecomeDrawableSpans() {
        SimpleEmTextView view = new SimpleEmTextView(RuntimeEnvironment.getApplication(), null);
        view.setText("hi [em]f001[/em] and [em]f122[/em]!");

        EmDrawableSpan[] found = spans(view);
        assertEquals(2, found.length);
        Spanned text = (Spanned) view.getText();
        // "hi " is 3 characters, so the first span starts at 3; "[em]f001[/em]" is 4 + 4 + 5 = 13
        // characters, so the span ends at 16 and covers the whole code, not just f001.
        assertEquals(3, text.getSpanStart(found[0]));
        assertEquals(16, text.getSpanEnd(found[0]));
        assertNotNull(found[0].getDrawable());
    }

    @Test
    public void unknownOrMalformedCodesStayPlainText() {
        SimpleEmTextView view = new SimpleEmTextView(RuntimeEnvironment.getApplication(), null);
        // f123 has no drawable, fx01 has a letter among its digits and f01 has only two digits;
        // none may be replaced, and the text must come back unchanged.
        view.setText("[em]f123[/em] [em]fx01[/em] [em]f01[/em]");

        assertEquals(0, spans(view).length);
        assertEquals("[em]f123[/em] [em]fx01[/em] [em]f01[/em]", view.getText().toString());
    }

    @Test
    public void codeMapsOntoTheEmotionDrawableRun() {
        assertEquals(EmResource.DrawableIds.f045, EmDrawableFilter.resourceId("f045"));
        assertEquals(0, EmDrawableFilter.resourceId("f123"));
        // A sign before the digits must not be taken as a number, so f+12 also gives 0.
        assertEquals(0, EmDrawableFilter.resourceId("f+12"));
        // A code that does not begin with f is refused outright: filter gives null.
        assertNull(new EmDrawableFilter(RuntimeEnvironment.getApplication()).filter("e045"));
    }
}
