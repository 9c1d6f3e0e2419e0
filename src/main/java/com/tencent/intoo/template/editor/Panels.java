package com.tencent.intoo.template.editor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks int values that name editor panels, but it declares no allowed values and has no target,
 * so nothing is enforced.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Panels {

}
