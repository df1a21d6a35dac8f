package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object VersionSuffixRule : (CatalogArtifact) -> String {
  // Appends the major version to the alias for major versions 2 and 3
  override fun invoke(it: CatalogArtifact) = when (it.majorVersion()) {
    // For example, alias "netty" at major version 2 becomes "netty2"; other majors are unchanged.
    2 -> "${it.alias}2"
    3 -> "${it.alias}3"
    else -> it.alias
  }
}
