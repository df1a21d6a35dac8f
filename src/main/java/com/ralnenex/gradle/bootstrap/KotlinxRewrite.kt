package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * Rewrite class for the "kotlinx-" prefix.
 */
object KotlinxRewrite : Rewrites {
    /**
     * Only the alias is read; group and other artifact fields never change the result.
     */
    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("kotlinx-", it.alias)

}
