package com.tencent.portal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS retention: values are not visible through runtime reflection. Every member except none has
 * a default, so all four must be given.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Parameter {

    String name();

    String description();

    Class<?> type();

    boolean optional();
}
