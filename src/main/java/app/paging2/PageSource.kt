/*
 * Supplies each page of items through one suspending fetch call.
 */
package app.paging2

interface PageSource<T> {
    suspend fun fetch(): List<T>?
}
