/*
 * Any Plugin artifact gets the fixed alias "kotest"; for every other artifact, the alias and
 * "kotest-" are passed to prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.Plugin

internal object KotestRule : (CatalogArtifact) -> String {
  override fun invoke(it: CatalogArtifact) = if (it is Plugin) "kotest" else prefixIfMissing("kotest-", it.alias)
}
