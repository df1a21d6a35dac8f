/*
 * Unit tests for the versions file parsing and the plugin version regex, run on plain strings
 * without a Gradle build.
 */
package com.ralnenex.gradle.bootstrap.internal

import com.ralnenex.gradle.bom.internal.model.BillOfMaterials
import com.ralnenex.gradle.bom.internal.model.VersionCatalog
import com.ralnenex.gradle.bootstrap.figureSettingsPluginRegex
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class VersionCatalogsTest {
    @Test
    fun `automates the -bom and -catalog libraries of a versions file in each notation`() {
        // One library in each notation: module with version.ref, a plain string, and group, name
        // and version. guava has neither suffix and must be ignored.
        val catalogs = findVersionCatalogsToAutomate(
            """
            [versions]
            boot = "3.2.0"
            [libraries]
            spring-boot-bom = { module = "org.springframework.boot:spring-boot-dependencies", version.ref = "boot" }
            jackson-bom = "com.fasterxml.jackson:jackson-bom:2.17.0"
            tools-catalog = { group = "com.acme", name = "tools", version = "1.0" }
            guava = "com.google.guava:guava:33.0.0"
            """.trimIndent(),
        )

        // spring-boot-bom gives springBootLibs, jackson-bom gives jacksonLibs and tools-catalog
        // gives toolsLibs; dependency() puts the coordinates back together.
        assertEquals(
            mapOf(
                "springBootLibs" to "org.springframework.boot:spring-boot-dependencies:3.2.0",
                "jacksonLibs" to "com.fasterxml.jackson:jackson-bom:2.17.0",
                "toolsLibs" to "com.acme:tools:1.0",
            ),
            catalogs.mapValues { it.value.dependency() },
        )
        // The suffix picks the type: -bom gives a BillOfMaterials and -catalog a VersionCatalog.
        assertTrue(catalogs["springBootLibs"] is BillOfMaterials && catalogs["toolsLibs"] is VersionCatalog)
    }

    @Test
    fun `recognises the plugin's version line in its forms`() {
        // The quoted and the parenthesised version forms both match, the latter with a comment
        // after it; a different plugin id does not.
        assertTrue(figureSettingsPluginRegex.matches("""id("com.figure.gradle.settings") version "1.2.3""""))
        assertTrue(figureSettingsPluginRegex.matches("""id("com.figure.gradle.settings") version("1.2.3") // pinned"""))
        assertFalse(figureSettingsPluginRegex.matches("""id("com.figure.gradle.other") version "1.2.3""""))
    }
}
