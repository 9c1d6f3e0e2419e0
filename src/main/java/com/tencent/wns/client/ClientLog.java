/*
 * Logging front end made of static methods. Each level call fetches one lazily created ClientLog,
 * a WnsTracer built with true and "app.log", and passes the level, tag, message and optional
 * Throwable to its log method. The long names verbose, info, warn and error only forward to v, i,
 * w and e.
 */
package com.tencent.wns.client;

import com.tencent.wns.debug.WnsTracer;

public class ClientLog extends WnsTracer {
  public static ClientLog sInstance;

  public ClientLog()
  {
    super(true, "app.log");
  }

  public static ClientLog getInstance() {
    // Double-checked creation: the outer test skips locking once the instance exists, and the
    // inner test stops two threads that both passed the first check from each creating one.
    if (sInstance == null) {
      synchronized (ClientLog.class) {
        if (sInstance == null) {
          sInstance = new ClientLog();
        }
      }
    }
    return sInstance;
  }

  public static final void v(String tag, String msg) {
    getInstance().log(VERBOSE, tag, msg, null);
  }

  public static final void d(String tag, String msg) {
    getInstance().log(DEBUG, tag, msg, null);
  }

  public static final void i(String tag, String msg) {
    getInstance().log(INFO, tag, msg, null);
  }

  public static final void w(String tag, String msg) {
    getInstance().log(WARN, tag, msg, null);
  }

  public static final void e(String tag, String msg) {
    getInstance().log(ERROR, tag, msg, null);
  }

  public static final void e(String tag, String msg, Throwable e) {
    getInstance().log(ERROR, tag, msg, e);
  }
  
  public static final void verbose(String tag, String msg) {
    v(tag, msg);
  }

  public static final void info(String tag, String msg) {
    i(tag, msg);
  }

  public static final void warn(String tag, String msg) {
    w(tag, msg);
  }

  public static final void error(String tag, String msg) {
    e(tag, msg);
  }

  public static final void error(String tag, String msg, Throwable t) {
    e(tag, msg, t);
  }

  public static void flush2(){
	  getInstance().flush();
  }
}
