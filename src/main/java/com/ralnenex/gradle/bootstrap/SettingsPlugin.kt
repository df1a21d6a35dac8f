package com.ralnenex.gradle.bootstrap

import org.gradle.api.logging.Logger
import org.gradle.api.logging.Logging

val log: Logger = Logging.getLogger("com.figure.gradle.settings")

/**
 * Matches the trimmed line that applies this plugin with a version, e.g.
 * `id("com.figure.gradle.settings") version "1.2.3"`, `... version("1.2.3")`, a comment after it.
 */
val figureSettingsPluginRegex =
    Regex("""id\("com\.figure\.gradle\.settings"\)\s*version\s*\(?\s*"[^"]*"\s*\)?\s*(//.*)?""")

fun versionCatalogOutput(accessor: String, dependencyNotation: String) =
    "Version catalog $accessor created from $dependencyNotation"
