package gradle.kotlin.dsl.plugins._6d075cc7df4850f4d2e5675c1ab19506

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

/**
 * The `org.gradle` plugin group.
 */
@Generated
class OrgGradlePluginGroup internal constructor(
    internal val plugins: PluginDependenciesSpec
)
