package com.ralnenex.gradle.bom.internal

import com.ralnenex.gradle.bom.internal.extension.getFlowScope
import com.ralnenex.gradle.bom.internal.objects.PostBuildMessages
import com.ralnenex.gradle.bom.model.SummaryLevel
import org.gradle.api.initialization.Settings

internal fun Settings.registerPostBuildMessages(
    summaryLevel: SummaryLevel,
    postBuildMessages: PostBuildMessages
) {

    // The flow action runs once the build completes, so messages gathered during the build are
    // reported at the end.
    getFlowScope(this).always(PostBuildLogger::class.java) {
        parameters.apply {
            this.summaryLevel.set(summaryLevel)
            this.summary.set(postBuildMessages.summary)
            this.tomlLocation.set(postBuildMessages.tomlLocation)
            this.aliasCollisionTable.set(postBuildMessages.aliasCollisionTable)
        }
    }

}
