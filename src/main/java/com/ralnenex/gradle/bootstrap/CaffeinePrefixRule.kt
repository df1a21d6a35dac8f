/*
 * Gives a catalog artifact an alias by passing its current alias and "caffeine-" to
 * prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object CaffeinePrefixRule : (CatalogArtifact) -> String {
  override fun invoke(it: CatalogArtifact) = prefixIfMissing("caffeine-", it.alias)
}
