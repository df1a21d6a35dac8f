/*
 * Maps a catalog artifact to an alias by passing "tomcat-" and its alias to prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object TomcatPrefixRule : (CatalogArtifact) -> String {
    override operator fun invoke(it: CatalogArtifact) = prefixIfMissing("tomcat-", it.alias)
}
