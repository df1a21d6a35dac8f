/*
 * Maps a catalog artifact to an alias by passing "groovy-" and its alias to prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object GroovyPrefixRule : (CatalogArtifact) -> String {
    override operator fun invoke(it: CatalogArtifact) = prefixIfMissing("groovy-", it.alias)
}
