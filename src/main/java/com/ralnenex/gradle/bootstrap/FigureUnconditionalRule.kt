/*
 * Always prepends "figure-" without any check, so "core" becomes "figure-core" and "figure-x"
 * becomes "figure-figure-x".
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object FigureUnconditionalRule : (CatalogArtifact) -> String {
  override fun invoke(it: CatalogArtifact) = "figure-${it.alias}"
}
