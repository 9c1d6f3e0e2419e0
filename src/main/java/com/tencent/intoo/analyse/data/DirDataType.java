/*
 * Stored by ordinal, so new kinds go last and existing ones keep their order.
 */
package com.tencent.intoo.analyse.data;

/**
 * The kinds of album grouping; DirData and MediaFileData store the ordinal.
 */
public enum DirDataType {
    GALLERY,
    VIDEO,
    SYSTEM,
    LABEL,
    FACEFT,
    STORY
}
