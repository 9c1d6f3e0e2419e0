// Stand-in for the Xiaomi push SDK's task base (shrunk name `ag`, not served): a job that the
// client-report dispatcher runs.
package com.xiaomi.push;

public abstract class ag implements Runnable {
}
