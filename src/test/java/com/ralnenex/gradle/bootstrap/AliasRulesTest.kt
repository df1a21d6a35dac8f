/*
 * Checks the aliases that dependencyRewriteRules gives to a BOM of libraries and plugin markers
 * from several groups, through the same generateCatalog helper as the BOM tests.
 */
package com.ralnenex.gradle.bootstrap

import host.dependency
import host.generateCatalog
import host.managed
import host.pom
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class AliasRulesTest {
    @TempDir
    lateinit var dir: File

    @Test
    fun `gives generated entries the alias of the first matching rule`() {
        // Two entries are plugin markers and the rest are libraries, including two versions of one
        // group and two artifacts named core in different groups.
        dir.resolve("repository").pom("com.acme:rules-bom:1", managed(
            dependency("org.springframework.boot:loader-tools:3.2.0"),
            dependency("org.springframework.boot:org.springframework.boot.gradle.plugin:3.2.0"),
            dependency("org.jetbrains.kotlin.plugin.spring:org.jetbrains.kotlin.plugin.spring.gradle.plugin:2.0.0"),
            dependency("io.ktor:ktor-server-core:2.3.0"),
            dependency("io.ktor:ktor-client-core:3.0.0"),
            dependency("com.fasterxml.jackson.core:jackson-databind:2.17.0"),
            dependency("com.google.guava:guava:33.0.0"),
            dependency("com.figure.fido:core:1"),
            dependency("com.figure:core:1"),
        ))

        val (catalog, _) = generateCatalog(dir, "com.acme:rules-bom:1") { dependencyOverrides.set(dependencyRewriteRules) }

        // The expected list shows the rules at work: the 2.3.0 artifact gets ktor2 and the 3.0.0
        // one plain ktor, and the two core artifacts end up apart instead of colliding.
        assertEquals(
            listOf(
                "figure.core", "figure.fido.core", "google.guava", "jackson.databind",
                "ktor.client.core", "ktor2.server.core", "spring.boot.loader.tools",
            ),
            catalog.libraryAliases.sorted(),
        )
        // Plugin aliases come from the marker ids, e.g. spring.boot from org.springframework.boot.
        assertEquals(listOf("kotlin.spring", "spring.boot"), catalog.pluginAliases.sorted())
    }
}
