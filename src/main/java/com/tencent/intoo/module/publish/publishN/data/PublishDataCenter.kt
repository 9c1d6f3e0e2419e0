/*
 * Every entry point here delegates to DataCenterKt.dataCenter() and returns what it returns; the
 * object keeps no state of its own.
 */
package com.tencent.intoo.module.publish.publishN.data

/**
 * The publish tasks' data, as the callers reach it: PublishDataCenter, DataCenter and
 * dataCenter() are all the one DataRepository.
 */
object PublishDataCenter {
    @JvmStatic
    fun dataCenter(): DataRepository = DataCenterKt.dataCenter()

    @JvmStatic
    fun getInstance(): DataRepository = dataCenter()

    @JvmStatic
    fun get(): DataRepository = dataCenter()
}

typealias DataCenter = PublishDataCenter

fun dataCenter(): DataRepository = DataCenterKt.dataCenter()
