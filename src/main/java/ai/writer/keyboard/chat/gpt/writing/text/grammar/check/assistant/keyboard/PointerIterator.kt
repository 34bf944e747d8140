package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

/**
 * A touch pointer tracked by id; index is its position in the current MotionEvent.
 */
abstract class Pointer {
    var id: Int = -1
    var index: Int = -1

    open fun reset() {
        id = -1
        index = -1
    }
}

/**
 * A fixed pool of pointers; add returns null when every slot is taken.
 */
class PointerMap<P : Pointer>(capacity: Int = 4, init: (Int) -> P) {
    private val pointers: List<P> = List(capacity, init)

    fun add(id: Int, index: Int): P? {
        val free = pointers.firstOrNull { it.id < 0 } ?: return null
        free.reset()
        free.id = id
        free.index = index
        return free
    }

    fun findById(id: Int): P? = pointers.firstOrNull { it.id >= 0 && it.id == id }

    fun removeById(id: Int) {
        findById(id)?.reset()
    }

    fun clear() {
        pointers.forEach { it.reset() }
    }

    internal fun active(): List<P> = pointers.filter { it.id >= 0 }
}

/**
 * Walks the pointers active when it was created, so pointers may be removed while iterating.
 */
class PointerIterator<P : Pointer>(map: PointerMap<P>) : Iterator<P> {
    private val items = map.active().iterator()

    override fun hasNext(): Boolean = items.hasNext()

    override fun next(): P = items.next()
}
