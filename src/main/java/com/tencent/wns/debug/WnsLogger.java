package com.tencent.wns.debug;

import com.tencent.base.debug.TraceLevel;

/**
 * Process-wide logger writing to wns.log, registered as the primary tracer.
 */
public final class WnsLogger extends WnsTracer implements TraceLevel {
	
	private static volatile WnsLogger instance;
		
	/**
	 * Levels used: 1 verbose, 2 debug, 4 info, 8 warn, 16 error.
	 */
	public static void verbose(String tag, String message) {
		getInstance().log(VERBOSE, tag, message, null);
	}
	
	public static void debug(String tag, String message) {
		getInstance().log(DEBUG, tag, message, null);
	}		

	public static void info(String tag, String message) {
		getInstance().log(INFO, tag, message, null);
	}
	
	public static void warn(String tag, String message) {
		getInstance().log(WARN, tag, message, null);
	}
	
	public static void warn(String tag, String message, Throwable t) {
		getInstance().log(WARN, tag, message, t);
	}
	
	public static void error(String tag, String message) {
		getInstance().log(ERROR, tag, message, null);
	}
	
	public static void error(String tag, String message, Throwable t) {
		getInstance().log(ERROR, tag, message, t);
	}	

	protected WnsLogger() {
		super(true, "wns.log");
	}

	/**
	 * Double-checked locking; instance must stay volatile for this to publish a fully built
	 * logger.
	 */
	public static WnsLogger getInstance() {
		if (instance == null) {
			synchronized (WnsLogger.class) {
				if (instance == null) {
					instance = new WnsLogger();
				}
			}
		}

		return instance;
	}

}
