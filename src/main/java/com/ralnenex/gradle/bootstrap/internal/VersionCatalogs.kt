/*
 * Reads a TOML versions file with Jackson and picks the libraries whose alias ends in -bom or
 * -catalog. Each one becomes a catalog under a camel-case accessor ending in Libs, with
 * coordinates taken from any of the three library notations.
 */
package com.ralnenex.gradle.bootstrap.internal

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.dataformat.toml.TomlMapper
import com.ralnenex.gradle.bom.internal.model.BillOfMaterials
import com.ralnenex.gradle.bom.internal.model.Catalog
import com.ralnenex.gradle.bom.internal.model.VersionCatalog
import com.ralnenex.gradle.bootstrap.log

/**
 * The libraries of a versions file that become catalogs of their own, by accessor: `-bom` ones
 * as BOMs, `-catalog` ones as published catalogs, e.g. `spring-boot-bom` as `springBootLibs`.
 */
internal fun findVersionCatalogsToAutomate(toml: String): Map<String, Catalog> {
    val root = TomlMapper().readTree(toml)
    val automated = root.path("libraries").fields().asSequence()
        .filter { (alias, _) -> alias.endsWith("-bom") || alias.endsWith("-catalog") }
        .toList()
    log.info("Automating version catalogs for ${automated.joinToString(transform = QuotedEntryKey)}")
    return automated.associate { (alias, library) ->
        val (group, name, version) = coordinates(library, root.path("versions"))
        // For spring-boot-bom, the suffix is dropped, the rest is split into spring and boot, and
        // later parts are capitalised, giving springBootLibs. When two aliases give one accessor,
        // only the last is kept.
        val accessor = alias.removeSuffix("-bom").removeSuffix("-catalog")
            .split('-', '_', '.')
            .mapIndexed { index, part -> if (index == 0) part else part.replaceFirstChar(Char::uppercase) }
            .joinToString("") + "Libs"
        accessor to if (alias.endsWith("-bom")) BillOfMaterials(group, name, version) else VersionCatalog(group, name, version)
    }
}

/**
 * A plain string is split on colons. Otherwise module, or group and name, give the first two
 * parts, and the version is either a string or the [versions] entry named by ref.
 */
private fun coordinates(library: JsonNode, versions: JsonNode): List<String> {
    if (library.isTextual) return library.asText().split(":")
    val (group, name) = library.path("module").textValue()?.split(":")
        ?: listOf(library.path("group").asText(), library.path("name").asText())
    val version = library.path("version")
    return listOf(group, name, if (version.isTextual) version.asText() else versions.path(version.path("ref").asText()).asText())
}

/**
 * Pairs the plugin catalog's accessor with its coordinates at the given version.
 */
internal fun getFigureGradlePluginCatalog(version: String) =
    "figurePlugins" to "com.figure.gradle:figure-gradle-plugin-catalog:$version"
