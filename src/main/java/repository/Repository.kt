package repository

/**
 * The session's data source.
 */
internal interface Repository
