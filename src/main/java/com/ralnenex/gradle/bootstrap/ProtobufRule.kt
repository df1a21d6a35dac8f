/*
 * Any Plugin artifact gets the fixed alias "protobuf"; for every other artifact, the alias and
 * "protobuf-" are passed to prefixIfMissing.
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.Plugin

internal object ProtobufRule : (CatalogArtifact) -> String {
  override fun invoke(it: CatalogArtifact) = if (it is Plugin) "protobuf" else prefixIfMissing("protobuf-", it.alias)
}
