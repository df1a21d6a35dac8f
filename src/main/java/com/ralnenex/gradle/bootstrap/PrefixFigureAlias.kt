/*
 * Derives a name from a catalog artifact by passing "figure-" and its alias to prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object PrefixFigureAlias : (CatalogArtifact) -> String {

    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("figure-", it.alias)
}
