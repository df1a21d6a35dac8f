package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.Plugin

/**
 * Rewrite class for the "spring-boot-" prefix; plugins become "spring-boot".
 */
object SpringBootRewrite : Rewrites {
    override fun invoke(it: CatalogArtifact): String {
        // Every Plugin gets the same fixed alias, whatever its own alias was, so plugin aliases
        // can collide.
        return if (it is Plugin) {
            "spring-boot"
        } else {
            // Non-plugin artifacts keep an alias built from their own alias.
            prefixIfMissing("spring-boot-", it.alias)
        }
    }
}
