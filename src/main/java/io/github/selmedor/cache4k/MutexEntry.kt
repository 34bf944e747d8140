/*
 * Pairs a coroutine Mutex with a mutable counter starting at zero.
 */
package io.github.selmedor.cache4k

import kotlinx.coroutines.sync.Mutex

private class MutexEntry(val mutex: Mutex) {
  var count = 0
}
