/*
 * Holds one int state for the GPS row, with a check for the failed state.
 */
package com.tencent.intoo.module.location;

/**
 * The GPS row's state: 1 locating, 2 failed, 3 city found (0 before locating starts).
 */
public class CityInfo {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** True once locating has failed: a tap on the GPS row then starts locating again. */
    public boolean isOverseas() {
        return type == 2;
    }
}
