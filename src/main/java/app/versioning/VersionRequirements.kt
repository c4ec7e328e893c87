package app.versioning

import hl.v_2
import hl.w_2

/**
 * Version requirements read from a requirement table.
 */
class VersionRequirements private constructor(private val requirements: List<v_2>) {

    companion object {
        /**
         * Shared instance without any requirements.
         */
        private val EMPTY = VersionRequirements(listOf())

        fun create(table: w_2): VersionRequirements {
            // When w() returns 0 the shared EMPTY instance comes back and x() is never read.
            return if (table.w() == 0) empty()
            else VersionRequirements(table.x())
        }

        fun empty() = this.EMPTY

    }

}
