/*
 * Turns a dictionary of decal messages into per-style lists grouped by the theme's opening, middle
 * and ending transforms. parseGroup runs parseInfo once for each message type, and parseInfo
 * filters the whole dictionary for each transform.
 */
package com.tencent.intoo.story.effect.text

import com.tencent.intoo.story.config.TextEffectMessage
import com.tencent.intoo.story.effect.processor.TransformTheme

/**
 * One message style's decal texts: those of the opening scene ([firstMessages], null when the
 * theme has no opening transform), one list for each transform used in turn in the middle
 * ([middleMessages], in the theme's order) and those of the ending ([lastMessages], null without
 * an ending).
 */
class ConfigMessageInfo(
    val firstMessages: List<TextDecalsInfo>?,
    val middleMessages: List<List<TextDecalsInfo>>,
    val lastMessages: List<TextDecalsInfo>?
)

/** The decal texts of the three message styles (types 1, 3 and 2, as [DecalsInfo] holds them). */
class ConfigMessageGroup(
    val titleInfo: ConfigMessageInfo?,
    val contentInfo: ConfigMessageInfo?,
    val tailInfo: ConfigMessageInfo?
)

/**
 * Reads the theme's decal messages (`wordDesc.json`, by decal id): each is a text on the scenes of
 * the transform its `sceneId` names, in the message style of its `messageType` (0: every style).
 * A text is laid out from the pattern "[1]" + its text (style 1 of the theme's word styles).
 */
class ConfigMessageParser(private val messageDict: Map<String, TextEffectMessage>?) {

    fun parseGroup(theme: TransformTheme): ConfigMessageGroup {
        // The arguments run type 1 as title, type 3 as content and type 2 as tail.
        return ConfigMessageGroup(parseInfo(theme, 1), parseInfo(theme, 3), parseInfo(theme, 2))
    }

    private fun parseInfo(theme: TransformTheme, messageType: Int): ConfigMessageInfo? {
        // Without a dictionary, every style is null.
        val messages = messageDict ?: return null
        val group = theme.transformGroup
        // The openings merge into one list. A null list gives null but an empty one gives an empty
        // list, while the endings below give null for both.
        val first = group.beginTransforms?.map { messagesOf(messages, it.id, messageType) }?.flatten()
        // Keeps one list per middle transform, even an empty one, so index i stays transform i.
        val middle = group.transforms?.map { messagesOf(messages, it.id, messageType) } ?: emptyList()
        val last = group.endTransforms?.takeIf { it.isNotEmpty() }?.map { messagesOf(messages, it.id, messageType) }?.flatten()
        return ConfigMessageInfo(first, middle, last)
    }

    private fun messagesOf(messages: Map<String, TextEffectMessage>, transformId: String?, messageType: Int): List<TextDecalsInfo> {
        // Compares nullable ids with ==, so a transform with a null id takes the messages whose
        // sceneId is null.
        return messages.filter { (_, message) ->
            message.sceneId == transformId && (message.messageType == 0 || message.messageType == messageType)
        }.map { (id, message) ->
            val text = message.text ?: ""
            // Uses a fixed font size of 50, no replacements and a zero rect; a null text becomes
            // the bare pattern [1].
            TextDecalsInfo(id, 0, "[1]$text", 50, emptyMap(), rect = TextEffectMessage.MessageRect(0f, 0f, 0f, 0f), content = text,
                    effectMessage = message)
        }
    }
}
