package com.tencent.intoo.module.my;

/**
 * Marker interface with no methods.
 */
public interface AdapterEventListener {
}
