/*
 * A Qualifier wrapping a string, equal and hashed by its text alone, printed as q:'text'.
 */
package util.value

data class StringValue(
    override val value: String
): Qualifier {

    override fun toString() = "q:'$value'"

    override fun equals(other: Any?): Boolean {
        return this === other || other is StringValue && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
