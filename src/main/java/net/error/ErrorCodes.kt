package net.error

/**
 * Server business codes that a request's server-error handler may claim; the app claims none.
 */
object ErrorCodes {
    fun codes(): Collection<Int?> = emptyList()
}
