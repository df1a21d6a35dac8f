package com.ralnenex.gradle.bom.model

/**
 * A Gradle plugin marker: its group is the plugin id and its name `<id>.gradle.plugin`.
 */
class Plugin(
    id: String,
    version: String,
    alias: String,
) : CatalogArtifact(id, "$id.gradle.plugin", version, alias)
