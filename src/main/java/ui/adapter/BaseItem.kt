/*
 * Open generic base for list items, with no members beyond an empty companion.
 */
package ui.adapter

open class BaseItem<T> {

    companion object {

    }
}
