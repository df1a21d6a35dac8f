package gradle.kotlin.dsl.plugins._6341d81976dc5a7cda310ec74225692b

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

@Generated
class OrgPluginGroup(internal val plugins: PluginDependenciesSpec)
