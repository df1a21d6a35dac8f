/*
 * Derives a name from a catalog artifact by passing "figure-organization-" and its alias to
 * prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object PrefixOrganizationAlias : (CatalogArtifact) -> String {

    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("figure-organization-", it.alias)
}
