/*
 * Maps a catalog artifact to an alias by passing "bouncycastle-" and the artifact's alias to
 * prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object BouncycastlePrefixRule : (CatalogArtifact) -> String {
    override operator fun invoke(it: CatalogArtifact) = prefixIfMissing("bouncycastle-", it.alias)
}
