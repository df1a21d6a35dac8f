package gradle.kotlin.dsl.plugins._64f1742e773c960456af45d3edbdf32b

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

/**
 * Accessors for the <code>com.gradle</code> plugin group.
 */
@Generated
class ComGradlePluginGroup(internal val plugins: PluginDependenciesSpec)
