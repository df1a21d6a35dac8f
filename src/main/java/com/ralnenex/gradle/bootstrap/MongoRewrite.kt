package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * Rewrite class for the "mongo-" prefix.
 */
object MongoRewrite : Rewrites {
    /**
     * Only the alias is read; group and other artifact fields never change the result.
     */
    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("mongo-", it.alias)
}
