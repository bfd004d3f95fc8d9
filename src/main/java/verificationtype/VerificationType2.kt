/*
 * Equality needs the same runtime class and type, so two subclasses sharing "emailVerification"
 * differ but have the same hashCode.
 */
package verificationtype

/** A kind of verification step by its analytics [type] name (e.g. "emailVerification"). */
abstract class VerificationType2(val type: String) {
    override fun equals(other: Any?): Boolean =
        other is VerificationType2 && other.javaClass == javaClass && other.type == type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "${javaClass.simpleName}(type=$type)"
}
