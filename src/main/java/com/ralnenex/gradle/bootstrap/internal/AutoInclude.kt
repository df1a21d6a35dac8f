package com.ralnenex.gradle.bootstrap.internal

import com.ralnenex.gradle.bootstrap.log
import org.gradle.api.initialization.Settings
import java.io.File

private val skippedDirectories = setOf("build", "buildSrc", "build-logic")

/**
 * Includes every directory below the root that holds a build script as a project, `a/b` as
 * `:a:b`, unless it is one already. Build output, build logic, hidden directories and other builds
 * (directories with their own settings file) are skipped with all below them.
 */
internal fun autoIncludeModules(settings: Settings) {
    val root = settings.rootDir
    root.walkTopDown()
        .onEnter { it == root || !(it.name in skippedDirectories || it.name.startsWith(".") || it.isOtherBuild()) }
        .filter { it != root && it.isDirectory && (it.resolve("build.gradle.kts").exists() || it.resolve("build.gradle").exists()) }
        .map { ":" + it.relativeTo(root).invariantSeparatorsPath.replace('/', ':') }
        .filter { settings.findProject(it) == null }
        .forEach { path ->
            settings.include(path)
            log.info("Auto-including module $path")
        }
}

private fun File.isOtherBuild() = resolve("settings.gradle.kts").exists() || resolve("settings.gradle").exists()
