package io.github.selmedor.cache4k

/**
 * Cache Event Listener that listens to [Cache] entry lifecycle events.
 */
public interface CacheEventListener<Key : Any, Value : Any>
