/*
 * Gives a catalog artifact an alias by passing its current alias and "figure-" to prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object FigurePrefixRule : (CatalogArtifact) -> String {
  override fun invoke(it: CatalogArtifact) = prefixIfMissing("figure-", it.alias)
}
