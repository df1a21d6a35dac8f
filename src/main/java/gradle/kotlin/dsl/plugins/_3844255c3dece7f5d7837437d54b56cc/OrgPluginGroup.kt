package gradle.kotlin.dsl.plugins._3844255c3dece7f5d7837437d54b56cc

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

/**
 * A group of `org` plugins.
 */
@Generated
class OrgPluginGroup(internal val plugins: PluginDependenciesSpec)
