package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * Rewrite class for the "jackson-" prefix.
 */
object JacksonRewrite : Rewrites {
    /**
     * Only the alias is read; group and other artifact fields never change the result.
     */
    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("jackson-", it.alias)
}
