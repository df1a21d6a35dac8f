/*
 * Maps a catalog artifact to an alias by passing "rxjava2-" and the artifact's alias to
 * prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object Rxjava2PrefixRule : (CatalogArtifact) -> String {
    override operator fun invoke(it: CatalogArtifact) = prefixIfMissing("rxjava2-", it.alias)
}
