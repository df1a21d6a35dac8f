package gradle.kotlin.dsl.plugins._64f1742e773c960456af45d3edbdf32b

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

/**
 * Accessors for the <code>org</code> plugin group.
 */
@Generated
class OrgPluginGroup(internal val plugins: PluginDependenciesSpec)
