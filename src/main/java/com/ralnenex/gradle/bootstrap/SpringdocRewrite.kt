package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.Plugin

/**
 * Rewrite class for the "springdoc-" prefix; plugins become "springdoc-openapi".
 */
object SpringdocRewrite : Rewrites {
    override fun invoke(it: CatalogArtifact): String {
        // Every Plugin gets the same fixed alias, whatever its own alias or group, so two plugins
        // here would share one alias.
        return if (it is Plugin) {
            "springdoc-openapi"
        } else {
            // Non-plugin artifacts keep an alias built from their own alias.
            prefixIfMissing("springdoc-", it.alias)
        }
    }
}
