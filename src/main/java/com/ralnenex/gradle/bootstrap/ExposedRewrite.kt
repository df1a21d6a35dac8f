package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * Rewrite class for the "exposed-" prefix.
 */
object ExposedRewrite : Rewrites {
    /**
     * Only the alias is read, so artifacts with equal aliases always get the same result.
     */
    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("exposed-", it.alias)
}
