/*
 * Declares an empty interface with no methods for implementers to share.
 */
package com.tencent.intoo.component.user;

public interface AdapterEventListener {
}
