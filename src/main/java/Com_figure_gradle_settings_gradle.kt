/*
 * Configures a Gradle settings build: plugin and dependency repositories, an optional included
 * build-logic build, version catalogs, build scans and automatic module inclusion. Everything runs
 * in the init block, in order. The versions TOML text and the settings plugin version are read
 * before dependencyResolutionManagement, because its versionCatalogs block builds catalogs from
 * automatedCatalogs and figureSettingsPluginVersion. Module inclusion waits for settingsEvaluated,
 * so it runs after the rest of the settings script. The companion main runs the compiled script
 * class directly.
 */
import com.ralnenex.gradle.bom.from
import com.ralnenex.gradle.bom.internal.model.BillOfMaterials
import com.ralnenex.gradle.bom.internal.model.Catalog
import com.ralnenex.gradle.bom.internal.model.VersionCatalog
import com.ralnenex.gradle.bootstrap.dependencyRewriteRules
import com.ralnenex.gradle.bootstrap.figureSettingsPluginRegex
import com.ralnenex.gradle.bootstrap.log
import com.ralnenex.gradle.bootstrap.versionCatalogOutput
import com.ralnenex.gradle.bootstrap.internal.autoIncludeModules
import com.ralnenex.gradle.bootstrap.internal.findVersionCatalogsToAutomate
import com.ralnenex.gradle.bootstrap.internal.getFigureGradlePluginCatalog

import com.gradle.develocity.agent.gradle.DevelocityConfiguration

import org.gradle.api.initialization.Settings
import org.gradle.api.initialization.resolve.RepositoriesMode
import org.gradle.kotlin.dsl.assign
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledSettingsScript
import kotlin.script.experimental.jvm.runCompiledScript

@Suppress("unused")
class Com_figure_gradle_settings_gradle(
    target: Settings,
    private val settings: Settings,
) : PrecompiledSettingsScript(target) {
    /**
     * Holds the text of the first versions TOML found, or null when neither candidate path exists.
     */
    val versionsTomlContent: String?
    val figureSettingsPluginVersion: String?
    val automatedCatalogs: Map<String, Catalog>

    init {

        settings.enableFeaturePreview("TYPESAFE_PROJECT_ACCESSORS")

        settings.pluginManagement {
            repositories {
                // mavenLocal comes first, so locally published artifacts are found before the
                // remote repositories are searched.
                mavenLocal()
                maven {
                    url = uri("https://nexus.repo.example/repository/mirror")
                    credentials {
                        username = System.getenv("NEXUS_USER")
                        password = System.getenv("NEXUS_PASS")
                    }
                }

                maven {
                    url = uri("https://nexus.repo.example/repository/internal")
                    credentials {
                        username = System.getenv("NEXUS_USER")
                        password = System.getenv("NEXUS_PASS")
                    }
                }

                gradlePluginPortal()
                mavenCentral()
            }

            if (settings.rootDir.resolve("build-logic").exists()) {
                includeBuild("build-logic")
                log.info("Including build-logic in pluginManagement block")
            }
        }

        if (settings.rootDir.resolve("build-logic").exists()) {
            settings.includeBuild("build-logic")
            log.info("Including build-logic outside of pluginManagement block")
        }

        // The project's own gradle directory is listed before the parent's, so firstOrNull prefers
        // it when both exist.
        val versionsTomlFiles =
            listOf(
                "gradle/libs.versions.toml",
                "../gradle/libs.versions.toml",
            ).map { settings.rootDir.resolve(it) }
        versionsTomlContent = versionsTomlFiles.firstOrNull { it.exists() }?.readText()

        // read settings.gradle.kts to grab the figure settings plugin version
        val settingsFile =
            settings.settingsDir.resolve("settings.gradle.kts")
                .takeIf { it.exists() }
        // Example: the line id("x") version "1.2.3" // note becomes "1.2.3" // note after
        // substringAfter. Dropping the comment, the quotes and the parentheses, then trimming,
        // leaves 1.2.3. The result is null when the settings file is missing or no line matches
        // the regex.
        figureSettingsPluginVersion =
            settingsFile
                ?.readLines()
                ?.firstOrNull { it.trim().matches(figureSettingsPluginRegex) }
                ?.substringAfter("version")
                ?.replace("//.*".toRegex(), "")
                ?.replace("[\"()]".toRegex(), "")
                ?.trim()

        // With no TOML this is empty, so the catalog loop below creates nothing.
        automatedCatalogs = versionsTomlContent?.let { findVersionCatalogsToAutomate(it) } ?: emptyMap()

        // setting dependency Resolution
        settings.dependencyResolutionManagement {
            // With PREFER_SETTINGS, the repositories declared here are used and any repositories
            // declared in projects are ignored.
            repositoriesMode.set(RepositoriesMode.PREFER_SETTINGS)
            repositories {
                mavenLocal()
                maven {
                    // Unlike the plugin repositories, this URL can be replaced through the
                    // NEXUS_MAIN_REPO environment variable and falls back to the mirror when it is
                    // unset.
                    url = uri(settings.providers.environmentVariable("NEXUS_MAIN_REPO").orElse("https://nexus.repo.example/repository/mirror"))
                    credentials {
                        username = System.getenv("NEXUS_USER")
                        password = System.getenv("NEXUS_PASS")
                    }
                }
                maven {
                    url = uri("https://nexus.repo.example/repository/internal")
                    credentials {
                        username = System.getenv("NEXUS_USER")
                        password = System.getenv("NEXUS_PASS")

                    }
                }
                mavenCentral()
            }

            versionCatalogs {
                automatedCatalogs.map { (accessor, catalog) ->
                    create(accessor).let { versionsBuilder ->
                        val dependencyNotation = catalog.dependency()
                        // A VersionCatalog is imported straight from its dependency notation. A
                        // BillOfMaterials goes through from(catalog, settings), leaving its
                        // versions out and applying the rewrite rules.
                        when (catalog) {
                            is VersionCatalog -> versionsBuilder.from(dependencyNotation)
                            is BillOfMaterials -> versionsBuilder.from(catalog, settings) {
                                includeVersions.set(false)
                                dependencyOverrides.set(dependencyRewriteRules)
                            }
                        }
                        log.info(versionCatalogOutput(accessor, dependencyNotation))
                        versionsBuilder
                    }
                }
                // The plugin's own catalog is added only when a version was parsed from
                // settings.gradle.kts.
                figureSettingsPluginVersion?.let {
                    val (accessor, dependency) = getFigureGradlePluginCatalog(it)
                    create(accessor).from(dependency)
                    log.info(versionCatalogOutput(accessor, dependency))
                }

            }
        }

        // The plugin must be applied first, because it registers the develocity extension that the
        // next call configures.
        pluginManager.apply("com.gradle.develocity")
        settings.extensions.configure<DevelocityConfiguration>("develocity") {
            buildScan {
                termsOfUseAgree = "yes"
                termsOfUseUrl = "https://gradle.com/terms-of-service"
                // Build scans are published only when the GITHUB_ACTIONS environment variable is
                // present.
                val isCi = settings.providers.environmentVariable("GITHUB_ACTIONS")
                // only publish build scans when running on CI
                publishing.onlyIf { isCi.isPresent }
            }
        }

        settings.gradle.settingsEvaluated {
            autoIncludeModules(this@settingsEvaluated)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Forwards the arguments to the compiled script class when it is run as a program.
            runCompiledScript(Com_figure_gradle_settings_gradle::class.java, *args)
        }
    }
}
