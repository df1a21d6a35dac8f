/*
 * Gives a catalog artifact an alias by passing its current alias and "hoplite-" to
 * prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object HoplitePrefixRule : (CatalogArtifact) -> String {
  override fun invoke(it: CatalogArtifact) = prefixIfMissing("hoplite-", it.alias)
}
