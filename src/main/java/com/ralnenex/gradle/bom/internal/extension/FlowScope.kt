/*
 * Gets the FlowScope service from the settings' internal services, for work done when the build
 * finishes.
 */
package com.ralnenex.gradle.bom.internal.extension

import org.gradle.api.flow.FlowScope
import org.gradle.api.initialization.Settings
import org.gradle.api.internal.SettingsInternal

internal fun getFlowScope(settings: Settings): FlowScope =
    (settings as SettingsInternal).services.get(FlowScope::class.java)
