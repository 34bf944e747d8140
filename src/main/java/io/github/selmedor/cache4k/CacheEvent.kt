package io.github.selmedor.cache4k

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.WritelyLocale

/**
 * Cache Event represents a [Cache] entry lifecycle event.
 */
public sealed interface CacheEvent<Key : Any, Value : Any> {
    /**
     * [Cache] entry is created.
     */
    public data class Created<Key : Any, Value : Any>(val key: Key, val value: Value) :
        CacheEvent<Key, Value>

    /**
     * [Cache] entry is updated.
     */
    public data class Updated<Key : Any, Value : Any>(
        val key: Key,
        val oldValue: Value,
        val newValue: Value,
    ) : CacheEvent<Key, Value>

    /**
     * [Cache] entry is removed.
     *
     * Holds no key or value, so any two instances are equal.
     */
    public class Removed<Key : Any, Value : Any> : CacheEvent<Key, Value> {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares exact runtime class only, so any two Removed instances are equal whatever
            // their type arguments, which are erased.
            return other != null && other.javaClass == Removed::class.java
        }

        override fun hashCode(): Int = Removed::class.java.hashCode()

        /**
         * Fixed text, since this event carries no key or value.
         */
        override fun toString(): String = "Removed(key=null, value=null)"
    }

    /**
     * [Cache] entry is expired.
     */
    public data class Expired<Key : Any, Value : Any>(val key: Key, val value: Value) :
        CacheEvent<Key, Value>

    /**
     * [Cache] entry is evicted.
     */
    public data class Evicted<Key : Any, Value : Any>(val key: Key, val value: Value) :
        CacheEvent<Key, Value>
}
