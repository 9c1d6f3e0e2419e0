/*
 * Each level is a single bit, so a mask tests a level with (mask & level) != 0. ALL is 63, and
 * each ABOVE_ mask clears one more low bit: 62, 60, 56 and 48.
 */
package com.tencent.base.debug;

/**
 * Log levels as bits, so that a set of levels is one int: 1 verbose, 2 debug, 4 info, 8 warn,
 * 16 error.
 */
public interface TraceLevel {
    int VERBOSE = 1;
    int DEBUG = 2;
    int INFO = 4;
    int WARN = 8;
    int ERROR = 16;
    int ASSERT = 32;

    int ALL = VERBOSE | DEBUG | INFO | WARN | ERROR | ASSERT;
    int ABOVE_VERBOSE = ALL & ~VERBOSE;
    int ABOVE_DEBUG = ABOVE_VERBOSE & ~DEBUG;
    int ABOVE_INFO = ABOVE_DEBUG & ~INFO;
    int ABOVE_WARN = ABOVE_INFO & ~WARN;
}
