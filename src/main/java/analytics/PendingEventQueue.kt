/*
 * A generic FIFO in which every call locks on the deque itself.
 */
package analytics

/**
 * First-in first-out queue of named payloads waiting to be sent. Thread safe.
 */
class PendingEventQueue<T> {

    class PendingEvent<T>(val name: String, val payload: T)

    private val queue = ArrayDeque<PendingEvent<T>>()

    val isEmpty: Boolean
        get() = synchronized(queue) { queue.isEmpty() }

    fun enqueue(name: String, payload: T) {
        synchronized(queue) { queue.addLast(PendingEvent(name, payload)) }
    }

    /**
     * peek leaves the item in place. Both peek and removeFirst throw NoSuchElementException when
     * the queue is empty.
     */
    fun peek(): PendingEvent<T> = synchronized(queue) { queue.first() }

    fun removeFirst(): PendingEvent<T> = synchronized(queue) { queue.removeFirst() }
}
