/*
 * Turns a catalog artifact into its alias with "figure-fido-" always prepended.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object FigureFidoAlias : (CatalogArtifact) -> String {

    override fun invoke(it: CatalogArtifact): String = "figure-fido-${it.alias}"
}
