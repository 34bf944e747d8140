/*
 * Holds one analytics event: its name, the trackers it goes to, and string properties, each tagged
 * with the trackers allowed to receive it. addProperty stores a value and tags it, and
 * getPropertiesFor filters the stored values by tag. A property therefore reaches only the
 * trackers it was added for, whatever the event-level trackers set holds. Linked collections keep
 * properties and trackers in insertion order.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class AnalyticEvent(val eventName: String) {
    val trackers = LinkedHashSet<AnalyticTracker>()
    private val properties = LinkedHashMap<String, String>()
    val propertyTrackers = LinkedHashMap<String, MutableSet<AnalyticTracker>>()

    fun addProperty(propertyName: String, propertyValue: String, tracker: AnalyticTracker) {
        // A repeated name overwrites the value but keeps the earlier tracker tags, so the new
        // value goes to every tracker tagged so far.
        properties[propertyName] = propertyValue
        propertyTrackers.getOrPut(propertyName, { mutableSetOf() })
            .apply {
                add(tracker)
            }
    }

    fun getPropertiesFor(tracker: AnalyticTracker): LinkedHashMap<String, String> {
        val propertiesForTracker = LinkedHashMap<String, String>()
        propertyTrackers.filter { it.value.contains(tracker) }
            .map { it.key }
            .forEach {
                if (properties.containsKey(it)) {
                    propertiesForTracker[it] = properties.getValue(it)
                }
            }

        return propertiesForTracker
    }


    fun addTracker(tracker: AnalyticTracker) {
        trackers.add(tracker)
    }

    override fun toString(): String {
        return "Event name = \"$eventName\", " +
                "Properties = [ ${properties.entries.joinToString("") { "\"${it.key}\"=\"${it.value}\" " }}]" +
                ", " +
                "Trackers = $trackers"
    }
}
