package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * Rewrite class for the "slf4j-" prefix.
 */
object Slf4jRewrite : Rewrites {
    /**
     * Only the alias is read; group and other artifact fields never change the result.
     */
    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("slf4j-", it.alias)
}
