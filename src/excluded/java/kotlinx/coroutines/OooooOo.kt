/*
 * Holds an arbitrary, possibly null value together with a Throwable callback, and compares, hashes
 * and prints the pair by both fields.
 */
package kotlinx.coroutines

class OooooOo(
    @JvmField val ooO0o0oo: Any?,
    @JvmField val ooOoOoO0: (Throwable) -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OooooOo) return false
        if (ooO0o0oo != other.ooO0o0oo) return false
        if (ooOoOoO0 != other.ooOoOoO0) return false
        return true
    }

    override fun hashCode(): Int {
        var result1 = ooO0o0oo?.hashCode() ?: 0
        // This is the usual 31-multiplier combine, and a null value counts as 0, so null with a
        // callback hashing to 7 gives 7.
        result1 = 31 * result1 + ooOoOoO0.hashCode()
        return result1
    }

    override fun toString() = "CompletedWithCancellation(result=$ooO0o0oo, onCancellation=$ooOoOoO0)"
}
