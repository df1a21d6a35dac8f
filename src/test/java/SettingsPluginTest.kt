/*
 * Runs the settings plugin end to end on a build laid out in a temporary directory, with BOMs and
 * published catalogs placed in the local Maven folder. The first test builds a project with a
 * versions file, build-logic, a versioned plugin line and a tree of candidate modules. It then
 * checks repository order and credentials, included builds, projects, the terms-of-use answer and
 * each generated catalog. The second test checks that a bare settings file adds nothing.
 */
import com.gradle.develocity.agent.gradle.DevelocityConfiguration
import host.dependency
import host.managed
import host.pom
import host.publishedCatalog
import host.runBuild
import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.gradle.api.artifacts.repositories.PasswordCredentials
import org.gradle.api.initialization.resolve.RepositoriesMode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class SettingsPluginTest {
    /**
     * JUnit gives each test a fresh directory, so files from one test never reach another.
     */
    @TempDir
    lateinit var dir: File

    // The folder that mavenLocal() reads in tests (set by the build).
    private val mavenLocal = File(System.getProperty("maven.repo.local"))

    /**
     * Parent folders are made first. The default empty text is enough, because only the presence
     * of build scripts and settings files is checked.
     */
    private fun write(path: String, text: String = "") =
        dir.resolve(path).apply { parentFile.mkdirs() }.writeText(text)

    @Test
    fun `sets up the repositories, builds, catalogs and modules of a build`() {
        // One library and one plugin marker, whose artifactId is its group plus .gradle.plugin, so
        // both halves of the catalog are filled.
        mavenLocal.pom("com.acme:acme-bom:1.0.0", managed(
            dependency("com.acme:core:1.0.0"),
            dependency("org.jetbrains.kotlin.jvm:org.jetbrains.kotlin.jvm.gradle.plugin:2.0.0"),
        ))
        mavenLocal.publishedCatalog("com.acme:tools-catalog:2.0.0", "[libraries]\nguava = \"com.google.guava:guava:33.0.0-jre\"")
        mavenLocal.publishedCatalog("com.figure.gradle:figure-gradle-plugin-catalog:1.0.0",
            "[plugins]\nfigure-lib = { id = \"com.figure.gradle.lib\", version = \"2.1.0\" }")
        // The version and trailing comment are in a form figureSettingsPluginRegex accepts, and
        // 1.0.0 matches the plugin catalog published above.
        write("settings.gradle.kts", "plugins {\n    id(\"com.figure.gradle.settings\") version \"1.0.0\" // pinned\n}\n")
        // acme-bom gets its version through ref and becomes acmeLibs; tools-catalog uses the
        // string notation and becomes toolsLibs.
        write("gradle/libs.versions.toml", """
            [versions]
            acme = "1.0.0"
            [libraries]
            acme-bom = { module = "com.acme:acme-bom", version.ref = "acme" }
            tools-catalog = "com.acme:tools-catalog:2.0.0"
        """.trimIndent())
        // Only app and lib/core should be included. build-logic and build are skipped names,
        // .hidden is hidden, and other has its own settings file, so other/sub is skipped too.
        // :lib appears because Gradle includes the parents of :lib:core.
        listOf("app", "lib/core", "build-logic", ".hidden/x", "other/sub", "build/gen").forEach { write("$it/build.gradle.kts") }
        write("other/settings.gradle.kts")

        val build = runBuild(dir)

        val settings = build.settings
        val local = mavenLocal.toURI().toString()
        val internal = "https://nexus.repo.example/repository/internal"
        // The local Maven folder comes first in both repository lists.
        val plugins = settings.pluginManagement.repositories.map { it as MavenArtifactRepository }
        assertEquals(
            listOf(local, "https://nexus.repo.example/repository/mirror", internal, "https://plugins.gradle.org/m2", "https://repo.maven.apache.org/maven2/"),
            plugins.map { it.url.toString() },
        )
        val dependencies = settings.dependencyResolutionManagement.repositories.map { it as MavenArtifactRepository }
        assertEquals(listOf(local, "https://mirror.test/maven2", internal, "https://repo.maven.apache.org/maven2/"), dependencies.map { it.url.toString() })
        assertEquals("tester", dependencies[1].getCredentials(PasswordCredentials::class.java).username)
        assertEquals(RepositoriesMode.PREFER_SETTINGS, settings.dependencyResolutionManagement.repositoriesMode.get())
        // build-logic is both a plugin build and the last included build.
        assertEquals(listOf(dir.resolve("build-logic")), build.pluginBuilds)
        assertEquals(dir.resolve("build-logic"), build.includedBuilds.last())
        assertEquals(listOf(":", ":app", ":lib", ":lib:core"), build.projects)
        assertEquals("yes", settings.extensions.getByType(DevelocityConfiguration::class.java).buildScan.termsOfUseAgree.get())

        val catalogs = build.catalogs.associateBy { it.name }
        assertEquals(setOf("acmeLibs", "toolsLibs", "figurePlugins"), catalogs.keys)
        val acme = catalogs.getValue("acmeLibs")
        assertEquals(listOf("core"), acme.libraryAliases)
        // The BOM catalog is expected here without versions, hence the empty required version.
        assertEquals("", acme.getDependencyData("core").version.requiredVersion)
        // Aliases come back with dots where the catalog has dashes, e.g. figure-lib is read below
        // as figure.lib.
        assertEquals(listOf("kotlin.jvm"), acme.pluginAliases)
        assertEquals(listOf("guava"), catalogs.getValue("toolsLibs").libraryAliases)
        assertEquals("com.figure.gradle.lib", catalogs.getValue("figurePlugins").getPlugin("figure.lib").id)
    }

    @Test
    fun `adds no builds and no catalogs to a build without build-logic, versions file or plugin version`() {
        write("settings.gradle.kts", "plugins {\n    id(\"com.figure.gradle.settings\")\n}\n")

        val build = runBuild(dir)

        // A bare settings file gives no builds, no catalogs and only the root project.
        assertEquals(emptyList<File>(), build.pluginBuilds)
        assertEquals(emptyList<File>(), build.includedBuilds)
        assertEquals(emptyList<Any>(), build.catalogs)
        assertEquals(listOf(":"), build.projects)
    }
}
