/*
 * Tests from against POMs written to a file repository in the temporary directory, through
 * generateCatalog, which also gathers what is logged when the build finishes. The cases cover
 * resolution through a parent, properties and an imported BOM. They also cover collisions,
 * overrides and versionless entries with their report and TOML file, silence under NONE, and the
 * error for a BOM that no repository holds.
 */
package com.ralnenex.gradle.bom

import com.ralnenex.gradle.bom.model.SummaryLevel
import host.dependency
import host.generateCatalog
import host.managed
import host.pom
import org.gradle.api.GradleException
import org.gradle.api.logging.LogLevel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File

class FromTest {
    @TempDir
    lateinit var dir: File

    /**
     * A getter, so that it reads dir only after JUnit has set it.
     */
    private val repository get() = dir.resolve("repository")

    @Test
    fun `reads managed dependencies through parents, properties and imported BOMs`() {
        // The parent sets ktor.version to 3.0.0, which the child overrides, and other.version to
        // 5, which only the parent defines.
        repository.pom("com.acme:parent:1", "<properties><ktor.version>3.0.0</ktor.version><other.version>5</other.version></properties>" +
            managed(dependency("io.ktor:ktor-client:\${ktor.version}")))
        repository.pom("com.acme:imported:5", managed(dependency("org.other:lib:5.1")))
        // core uses project.version, taken from the requested BOM. imported is pulled in through
        // import scope, with a version from the parent's property.
        repository.pom("com.acme:bom:2",
            "<parent><groupId>com.acme</groupId><artifactId>parent</artifactId><version>1</version></parent>" +
                "<properties><ktor.version>2.3.0</ktor.version></properties>" +
                managed(
                    dependency("com.acme:core:\${project.version}"),
                    dependency("com.acme:imported:\${other.version}", "<type>pom</type><scope>import</scope>"),
                ))

        val (catalog, _) = generateCatalog(dir, "com.acme:bom:2") { includeVersions.set(true) }

        val versions = catalog.libraryAliases.associateWith { catalog.getDependencyData(it).version.requiredVersion }
        // Traced: core is 2 from project.version; ktor.client is 2.3.0 because the child's
        // property wins; imported resolves to version 5, whose only entry lib is 5.1.
        assertEquals(mapOf("core" to "2", "ktor.client" to "2.3.0", "lib" to "5.1"), versions)
    }

    @Test
    fun `leaves colliding aliases out, applies the first matching override and reports both`() {
        repository.pom("com.acme:bom:1", managed(
            dependency("com.acme.tools:kit:1"),
            dependency("com.acme:core:1"),
            dependency("org.x:util:1"),
            dependency("org.y:util:1"),
        ))

        // COLLISIONS makes the table log at LIFECYCLE, and versions are left out.
        val (catalog, output) = generateCatalog(dir, "com.acme:bom:1") {
            includeVersions.set(false)
            summaryLevel.set(SummaryLevel.COLLISIONS)
            // Both keys match com.acme.tools, so map order decides and kit gets tools-kit. core,
            // whose group only the second key matches, gets acme-core.
            dependencyOverrides.set(mapOf("com.acme.tools*" to { "tools-${it.alias}" }, "com.acme*" to { "acme-${it.alias}" }))
        }

        // util is missing because org.x and org.y both map to it.
        assertEquals(listOf("acme.core", "tools.kit"), catalog.libraryAliases.sorted())
        assertEquals("", catalog.getDependencyData("acme.core").version.requiredVersion)
        // The collision table is found by its heading, which names the BOM's artifact.
        val table = output.single { "bom - Collisions Excluded" in it.second }
        assertEquals(LogLevel.LIFECYCLE, table.first)
        assertTrue(table.second.contains("\"org.x:util:1\"") && table.second.contains("\"org.y:util:1\""), table.second)
        // The TOML location stays at INFO because the level is not VERBOSE.
        assertTrue(output.any { it.first == LogLevel.INFO && "testLibs.versions.toml" in it.second }, output.toString())
        // The written file quotes the module in single quotes.
        assertTrue(dir.resolve("build/catalogs/testLibs.versions.toml").readText().contains("'com.acme:core'"))
    }

    @Test
    fun `logs nothing when the build finishes under NONE`() {
        repository.pom("com.acme:bom:1", managed(dependency("org.x:util:1"), dependency("org.y:util:1")))

        val (_, output) = generateCatalog(dir, "com.acme:bom:1") { summaryLevel.set(SummaryLevel.NONE) }

        // Nothing is expected, even though util collides and INFO is captured.
        assertEquals(emptyList<Pair<LogLevel?, String>>(), output)
    }

    @Test
    fun `fails naming a BOM that no repository has`() {
        // The repository folder does not exist here, so the file fetch fails and the error names
        // the coordinates.
        val failure = assertThrows<GradleException> { generateCatalog(dir, "com.acme:missing:1") {} }
        assertTrue(failure.message!!.contains("com.acme:missing:1"))
    }
}
