/*
 * Turns a BOM into version catalog entries. Its managed dependencies are fetched through the
 * settings' Maven repositories, reduced to one entry per group and artifact, given aliases, and
 * split into plugin markers and libraries. Aliases held by more than one entry of the same kind
 * are dropped from both the catalog and the TOML copy, then reported when the build finishes. The
 * builder calls, the TOML file and the messages are all made from the same kept lists, so they
 * list the same entries.
 */
package com.ralnenex.gradle.bom

import com.fasterxml.jackson.dataformat.toml.TomlMapper
import com.ralnenex.gradle.bom.internal.model.BillOfMaterials
import com.ralnenex.gradle.bom.internal.model.Message
import com.ralnenex.gradle.bom.internal.model.WildcardMatcher
import com.ralnenex.gradle.bom.internal.objects.PostBuildMessages
import com.ralnenex.gradle.bom.internal.registerPostBuildMessages
import com.ralnenex.gradle.bom.internal.resolution.artifact.Artifact
import com.ralnenex.gradle.bom.internal.resolution.managedDependencies
import com.ralnenex.gradle.bom.internal.util.prettyPrint
import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.Plugin
import com.ralnenex.gradle.bom.model.SummaryLevel
import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.gradle.api.initialization.Settings
import org.gradle.api.initialization.dsl.VersionCatalogBuilder
import org.gradle.api.internal.SettingsInternal
import org.gradle.api.logging.LogLevel
import org.gradle.api.model.ObjectFactory

/**
 * Fills this catalog with the managed dependencies of [bom], read from the settings' repositories.
 * Aliases shared by two or more libraries (or plugins) are left out and reported when the build
 * finishes; the entries are also written to build/catalogs/<catalog name>.versions.toml.
 */
fun VersionCatalogBuilder.from(
    bom: BillOfMaterials,
    settings: Settings,
    conf: FromBomConfiguration.() -> Unit = FromImplNoOpAction,
) {
    // The configuration is an abstract managed type, so it must come from the ObjectFactory. Its
    // init sets the conventions before conf runs, so anything conf sets wins.
    val objects = (settings as SettingsInternal).services.get(ObjectFactory::class.java)
    val configuration = objects.newInstance(FromBomConfiguration::class.java).apply(conf)
    // Values are read once here, after conf has run; nothing set on the configuration later is
    // seen.
    val includeVersions = configuration.includeVersions.get()
    val summaryLevel = configuration.summaryLevel.get()
    val overrides = configuration.dependencyOverrides.get()
    val bomArtifact = Artifact(bom.group, bom.name, bom.version)
    // Only Maven repositories can serve POM files by path, so any other kind of repository is
    // skipped.
    val repositories = settings.dependencyResolutionManagement.repositories.filterIsInstance<MavenArtifactRepository>()

    // distinctBy keeps the first entry per group and artifact. managedDependencies lists the BOM
    // before its parents, so the child's version wins.
    val (plugins, libraries) = managedDependencies(bomArtifact, repositories)
        .distinctBy { it.groupId to it.artifactId }
        .map { it.toCatalogArtifact(overrides) }
        .partition { it is Plugin }
    // A colliding alias loses all its entries: org.x:util and org.y:util both become util, so
    // neither is added and both are reported under util. Libraries and plugins are checked apart,
    // so one of each may share an alias.
    val (keptLibraries, libraryCollisions) = libraries.splitCollisions()
    val (keptPlugins, pluginCollisions) = plugins.splitCollisions()
    val collisions = libraryCollisions + pluginCollisions

    keptLibraries.forEach {
        val library = library(it.alias, it.group, it.name)
        // Without versions the library is declared versionless, which the catalog reports as an
        // empty required version.
        if (includeVersions) library.version(it.version) else library.withoutVersion()
    }
    // Plugins keep their version whatever includeVersions says; the group of a Plugin is the
    // plugin id.
    keptPlugins.forEach { plugin(it.alias, it.group).version(it.version) }

    val toml = mapOf(
        "libraries" to keptLibraries.associate {
            it.alias to mapOf("module" to "${it.group}:${it.name}") +
                (if (includeVersions) mapOf("version" to it.version) else emptyMap())
        },
        "plugins" to keptPlugins.associate { it.alias to mapOf("id" to it.group, "version" to it.version) },
    )
    // name is this catalog's own name, so each catalog writes its own file. mkdirs is needed
    // because writing into a missing directory fails.
    val tomlFile = settings.rootDir.resolve("build/catalogs/$name.versions.toml")
    tomlFile.parentFile.mkdirs()
    TomlMapper().writeValue(tomlFile, toml)

    val messages = objects.newInstance(PostBuildMessages::class.java)
    collisions.prettyPrint(bomArtifact, summaryLevel, messages)
    // Under NONE the summary drops to INFO; every other level logs it at LIFECYCLE.
    messages.summary.set(
        Message(
            if (summaryLevel == SummaryLevel.NONE) LogLevel.INFO else LogLevel.LIFECYCLE,
            "Catalog $name from ${bom.dependency()}: ${keptLibraries.size} libraries, ${keptPlugins.size} plugins" +
                (if (collisions.isEmpty()) "" else "; aliases left out: ${collisions.keys.joinToString()}"),
        ),
    )
    // The file location is logged at LIFECYCLE only under VERBOSE.
    messages.tomlLocation.set(
        Message(
            if (summaryLevel == SummaryLevel.VERBOSE) LogLevel.LIFECYCLE else LogLevel.INFO,
            "Catalog $name written to ${tomlFile.path}",
        ),
    )
    settings.registerPostBuildMessages(summaryLevel, messages)
}

/**
 * A marker is recognised by its artifactId being the group plus .gradle.plugin. A plugin's default
 * alias is the last segment of its id, e.g. jvm for org.jetbrains.kotlin.jvm. A library's default
 * alias is its artifactId lowercased, with dots and underscores turned to dashes, e.g. Foo_Bar.x
 * gives foo-bar-x. The first override whose key WildcardMatcher accepts for the group receives the
 * default entry, and its result replaces the alias; map order decides between keys that both
 * match.
 */
private fun Artifact.toCatalogArtifact(overrides: Map<String, (CatalogArtifact) -> String>): CatalogArtifact {
    val isPlugin = artifactId == "$groupId.gradle.plugin"
    fun withAlias(alias: String) =
        if (isPlugin) Plugin(groupId, version, alias) else CatalogArtifact(groupId, artifactId, version, alias)

    val artifact = withAlias(
        if (isPlugin) groupId.substringAfterLast('.') else artifactId.lowercase().replace('.', '-').replace('_', '-'),
    )
    val rule = overrides.entries.firstOrNull { WildcardMatcher(groupId, it.key) }?.value ?: return artifact
    return withAlias(rule(artifact))
}

/**
 * groupBy keeps first-seen order, so kept entries stay in BOM order. The map holds each shared
 * alias with all of its entries.
 */
private fun List<CatalogArtifact>.splitCollisions(): Pair<List<CatalogArtifact>, Map<String, List<CatalogArtifact>>> {
    val byAlias = groupBy { it.alias }
    return byAlias.values.filter { it.size == 1 }.map { it.single() } to byAlias.filterValues { it.size > 1 }
}
