// Stand-in for the class of the same name in Gradle's Kotlin DSL jar, which no registry serves:
// only the members that the compiled settings script calls.
package org.gradle.kotlin.dsl.precompile.v1

import org.gradle.api.initialization.Settings
import org.gradle.api.internal.SettingsInternal
import org.gradle.api.internal.file.FileResolver
import org.gradle.api.plugins.PluginManager
import java.net.URI

open class PrecompiledSettingsScript(private val target: Settings) {

    val pluginManager: PluginManager
        get() = target.pluginManager

    // Gradle's own resolver unpacks providers and resolves relative paths against the settings dir.
    fun uri(path: Any): URI =
        (target as SettingsInternal).services.get(FileResolver::class.java).resolveUri(path)
}
