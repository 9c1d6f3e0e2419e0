package com.tencent.intoo.component.widget.comment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained marker annotation for comment level type values.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CommentLevelType {
}
