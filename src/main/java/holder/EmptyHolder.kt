package holder

/**
 * A holder with no content.
 */
internal class EmptyHolder
