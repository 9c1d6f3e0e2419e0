package com.tencent.portal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Destination annotation
 *
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Destination {

    // CLASS retention keeps these values in class files but out of runtime reflection;
    // description, url and launcher have no default.
    String description();
    String url();
    Parameter[] parameters() default {};
    String launcher();
    String[] interceptors() default {};
}
