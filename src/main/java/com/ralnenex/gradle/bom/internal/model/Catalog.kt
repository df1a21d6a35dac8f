package com.ralnenex.gradle.bom.internal.model

/**
 * A library of the versions file that becomes a catalog of its own.
 */
sealed class Catalog(
    val group: String,
    val name: String,
    val version: String,
) {
    fun dependency() = "$group:$name:$version"
}

/**
 * A published version catalog, imported as it is.
 */
class VersionCatalog(group: String, name: String, version: String) : Catalog(group, name, version)

/**
 * A Maven BOM, whose managed dependencies are turned into catalog entries.
 */
class BillOfMaterials(group: String, name: String, version: String) : Catalog(group, name, version)
