package com.ralnenex.gradle.bom.model

/**
 * A managed dependency of a BOM under the alias it gets in the generated catalog.
 */
open class CatalogArtifact(
    val group: String,
    val name: String,
    val version: String,
    val alias: String,
) {
    val coordinates: String
        get() = "$group:$name:$version"

    /**
     * The leading number of the version, e.g. 2 for 2.3.1; null when the version starts otherwise.
     */
    fun majorVersion(): Int? = version.takeWhile { it in '0'..'9' }.toIntOrNull()
}
