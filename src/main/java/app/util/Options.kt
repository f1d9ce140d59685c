/*
 * Holds two mutable flags, isCreatedAtStart and override, both false by default.
 */
package app.util

data class Options(
    var isCreatedAtStart: Boolean = false,
    var override: Boolean = false,
)
