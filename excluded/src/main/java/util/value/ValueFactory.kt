/*
 * Wraps a plain string in a new StringValue qualifier.
 */
package util.value

object ValueFactory {
    fun of(value: String) = StringValue(value)
}
