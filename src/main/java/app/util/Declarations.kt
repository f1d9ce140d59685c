/*
 * Declares an empty singleton object with no members in this package.
 */
package app.util

object Declarations
