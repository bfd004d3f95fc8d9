/*
 * write returns Unit at once; nothing is stored or forwarded.
 */
package sink

/** A sink that drops whatever is written to it. */
object NoOpSink {
    fun write(message: String) = Unit
}
