package repositories

/**
 * The document capture of the session.
 */
internal class DocumentCapture
