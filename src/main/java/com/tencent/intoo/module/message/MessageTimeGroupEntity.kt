package com.tencent.intoo.module.message

/**
 * The header over a time group: 1 messages newer than the last read time, 2 older ones.
 */
class MessageTimeGroupEntity(val groupType: Int) : IMessageEntity {
    override fun getType(): Int = IMessageEntity.TYPE_TIME_HEADER
}
