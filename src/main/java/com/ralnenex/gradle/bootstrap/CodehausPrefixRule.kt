/*
 * Maps a catalog artifact to an alias by passing "codehaus-" and the artifact's alias to
 * prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object CodehausPrefixRule : (CatalogArtifact) -> String {
    override operator fun invoke(it: CatalogArtifact) = prefixIfMissing("codehaus-", it.alias)
}
