/*
 * Holds the Kotlin Metadata annotation class and a shared lock object.
 */
package app.meta

import kotlin.Metadata

object MetadataHolder {
    val metadataClass: Class<Metadata> = Metadata::class.java
    val lock = Any()
}
