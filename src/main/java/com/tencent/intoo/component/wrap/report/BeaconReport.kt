/*
 * A thin layer over ReportManager. The factory wraps ReportManager.create in a BeaconWrap, whose
 * methods add string params to the builder and return the wrap for chaining; the event is then
 * sent through report, begin/end or endWithTime. Every alias calls the same create or addParam, so
 * the aliases differ only in name.
 */
package com.tencent.intoo.component.wrap.report

/**
 * The app's event report: a named event with string params, sent through [ReportManager].
 * Callers name the factory in several forms; each one creates a new [BeaconWrap].
 */
object BeaconReport {
    @JvmStatic
    fun create(event: String): BeaconWrap = BeaconWrap(ReportManager.create(event))

    @JvmStatic fun event(event: String) = create(event)
    @JvmStatic fun newEvent(event: String) = create(event)
    @JvmStatic fun newReport(event: String) = create(event)
    @JvmStatic fun createEvent(event: String) = create(event)
    @JvmStatic fun createReport(event: String) = create(event)
    @JvmStatic fun setEvent(event: String) = create(event)
    @JvmStatic fun build(event: String) = create(event)
    /**
     * withPage and setEvent take no page or settings; like the rest, they only create.
     */
    @JvmStatic fun withPage(event: String) = create(event)

    @JvmStatic
    fun setUserID(userID: String) {
        ReportManager.setUserID(userID)
    }

    class BeaconWrap(val builder: ReportManager.ReportBuilder) {
        fun getEventName() = builder.getEventName()

        fun getParams(): Map<String, String?> = builder.getCustomMap()

        fun addParam(key: String?, value: Any?): BeaconWrap {
            // Any value becomes its toString, so 3 becomes "3"; a null value is passed on as null,
            // not as "null".
            builder.add(key, value?.toString())
            return this
        }

        fun param(key: String?, value: Any?) = addParam(key, value)
        fun put(key: String?, value: Any?) = addParam(key, value)
        fun add(key: String?, value: Any?) = addParam(key, value)
        fun setParam(key: String?, value: Any?) = addParam(key, value)
        fun putParam(key: String?, value: Any?) = addParam(key, value)
        fun extra(key: String?, value: Any?) = addParam(key, value)
        fun addExtra(key: String?, value: Any?) = addParam(key, value)
        fun addExtraParam(key: String?, value: Any?) = addParam(key, value)
        fun putOptional(key: String?, value: Any?) = addParam(key, value)

        fun putAll(params: Map<String, String?>): BeaconWrap {
            // Entries go in through addParam one at a time, in the map's iteration order.
            params.forEach { (key, value) -> addParam(key, value) }
            return this
        }

        fun report(): Boolean = builder.report()

        /**
         * Both send and report return whatever the builder's report returns.
         */
        fun send(): Boolean = report()

        fun begin() = builder.begin()

        fun end(): Boolean = builder.end()

        fun endWithTime(timeKey: String): Boolean = builder.end(timeKey)
    }
}
