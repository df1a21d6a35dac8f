/*
 * Gives a catalog artifact its alias: a Plugin whose group matches one of five Kotlin plugin ids
 * gets a fixed alias, and anything else goes to prefixIfMissing with "kotlin-".
 */
package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.Plugin

/**
 * Rewrite class for the "kotlin-" prefix.
 */
object KotlinRewrite : Rewrites {
    override fun invoke(it: CatalogArtifact): String {
        // An unlisted plugin id gets the same prefix fallback as libraries.
        if (it is Plugin) {
            // Known Kotlin plugin ids map to fixed aliases.
            when (it.group) {
                "org.jetbrains.kotlin.jvm" -> return "kotlin-jvm"
                "org.jetbrains.kotlin.plugin.spring" -> return "kotlin-spring"
                "org.jetbrains.kotlin.plugin.allopen" -> return "kotlin-allopen"
                "org.jetbrains.kotlin.plugin.serialization" -> return "kotlin-serialization"
                "org.jetbrains.kotlin.kapt" -> return "kotlin-kapt"
                else -> return prefixIfMissing("kotlin-", it.alias)
            }
        }
        // Non-plugin artifacts skip the id table.
        return prefixIfMissing("kotlin-", it.alias)
    }
}
