/*
 * Maps a catalog artifact to an alias: every Plugin gets the fixed alias "flyway", and any other
 * artifact has "flyway-" and its alias passed to prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.Plugin

internal object FlywayAliasRule : (CatalogArtifact) -> String {
    override operator fun invoke(it: CatalogArtifact): String = when (it) {
        is Plugin -> "flyway"
        else -> prefixIfMissing("flyway-", it.alias)
    }
}
