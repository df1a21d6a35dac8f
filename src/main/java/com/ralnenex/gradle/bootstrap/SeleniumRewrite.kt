package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * Rewrite class for the "selenium-" prefix.
 */
object SeleniumRewrite : Rewrites {
    /**
     * Only the alias is read, so artifacts with equal aliases always get the same result.
     */
    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("selenium-", it.alias)
}
