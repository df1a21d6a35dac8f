package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object KtorMajorTwoRule : (CatalogArtifact) -> String {
  // Major version 2 artifacts are aliased under a separate "ktor2-" prefix
  override fun invoke(it: CatalogArtifact) = when (it.majorVersion()) {
    // Any other major version, including 3, leaves the alias untouched.
    2 -> replacePrefix("ktor-", "ktor2-", it.alias)
    else -> it.alias
  }
}
