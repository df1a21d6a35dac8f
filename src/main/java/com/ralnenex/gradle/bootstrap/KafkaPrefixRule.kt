/*
 * Maps a catalog artifact to an alias by passing "kafka-" and its alias to prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

internal object KafkaPrefixRule : (CatalogArtifact) -> String {
    override operator fun invoke(it: CatalogArtifact) = prefixIfMissing("kafka-", it.alias)
}
