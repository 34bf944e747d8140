/*
 * Gives a nanosecond time source whose reading moves only when elapsedNanos is changed.
 */
package io.github.selmedor.cache4k

import kotlin.time.AbstractLongTimeSource
import kotlin.time.DurationUnit
import kotlinx.atomicfu.atomic

internal class FakeTimeSource : AbstractLongTimeSource(DurationUnit.NANOSECONDS) {
    val elapsedNanos = atomic(0L)
    override fun read(): Long = elapsedNanos.value
  }
