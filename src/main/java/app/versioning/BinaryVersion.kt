package app.versioning

/**
 * Version made of a major, minor and patch number plus any extra numbers; -1 marks a missing number.
 */
abstract class BinaryVersion internal constructor(vararg numbers: Int) {
    /**
     * Raw numbers provided that represent version of this binary version.
     */
    val numbers: IntArray = numbers

    /**
     * A missing number reads as -1.
     */
    val major: Int = this.numbers.getOrElse(0) { -1 }

    val minor: Int = this.numbers.getOrElse(1) { -1 }

    private val patch: Int = this.numbers.getOrElse(2) { -1 }

    private val extra: List<Int> =
        if (numbers.size > 3) {
            // The 1024 limit is only checked when there are more than three numbers.
            require(numbers.size <= 1024) { "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}." }
            numbers.asList().subList(3, numbers.size).toList()
        } else emptyList()

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        // A missing patch is -1, so 1.2 is not at least 1.2.0.
        return this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    override fun equals(other: Any?): Boolean {
        // An exact class match is needed, so two subclasses with the same numbers are never equal.
        if (other == null || this::class != other::class) return false
        other as BinaryVersion
        return major == other.major &&
            minor == other.minor &&
            patch == other.patch &&
            extra == other.extra
    }

    /**
     * Whether this version can be used with [ourVersion]: with major 0 the minor numbers must match,
     * otherwise the majors must match and this minor must not exceed the other one.
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        return if (this.major == 0)
            ourVersion.major == 0 && this.minor == ourVersion.minor
        else (this.major == ourVersion.major && this.minor <= ourVersion.minor)
    }

    override fun hashCode(): Int {
        // Each step computes 32 * result + value; for 1.2 the first two steps give 1 + (31 + 2) =
        // 34.
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extra.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the numbers before the first missing one are printed
        val versions = numbers.takeWhile { it != -1 }
        // For numbers 1, -1, 3 only "1" is printed.
        return if (versions.isEmpty()) "unknown" else versions.joinToString(separator = ".")
    }

    companion object
}
