/*
 * Appends "-legacy" to the artifact's alias with no check, so "foo" becomes "foo-legacy".
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object LegacySuffixRule : (CatalogArtifact) -> String {
    override operator fun invoke(it: CatalogArtifact) = "${it.alias}-legacy"
}
