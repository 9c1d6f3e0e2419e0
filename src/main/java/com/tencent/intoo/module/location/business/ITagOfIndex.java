/*
 * Gives a list entry an index tag it can read and set, the string that sectioned lists group
 * entries by.
 */
package com.tencent.intoo.module.location.business;

/** An entry of an indexed list: the letter it is listed under. */
public interface ITagOfIndex {
    String getTagOfIndex();

    void setTagOfIndex(String tagOfIndex);
}
