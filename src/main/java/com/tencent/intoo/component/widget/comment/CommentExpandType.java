package com.tencent.intoo.component.widget.comment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained marker annotation for comment expand type values.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CommentExpandType {
}
