/*
 * Hands the catalog's post-build messages to a Gradle flow action, which logs them.
 * registerPostBuildMessages copies the summary level and the three optional messages from
 * PostBuildMessages into the action's parameters. Gradle later calls execute, which returns at
 * once under NONE. Otherwise it logs each message that was set, at that message's own level.
 */
package com.ralnenex.gradle.bom.internal

import com.ralnenex.gradle.bom.internal.extension.getFlowScope
import com.ralnenex.gradle.bom.internal.model.Message
import com.ralnenex.gradle.bom.internal.objects.PostBuildMessages
import com.ralnenex.gradle.bom.model.SummaryLevel
import org.gradle.api.flow.FlowAction
import org.gradle.api.flow.FlowParameters
import org.gradle.api.initialization.Settings
import org.gradle.api.logging.Logging
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.Optional

internal fun Settings.registerPostBuildMessages(
    summaryLevel: SummaryLevel,
    postBuildMessages: PostBuildMessages
) {

    // The action runs on its own instance and sees only these parameters, so everything it logs
    // has to be passed through them here.
    getFlowScope(this).always(PostBuildLogger::class.java) {
        parameters.apply {
            this.summaryLevel.set(summaryLevel)
            this.summary.set(postBuildMessages.summary)
            this.tomlLocation.set(postBuildMessages.tomlLocation)
            this.aliasCollisionTable.set(postBuildMessages.aliasCollisionTable)
        }
    }

}

/**
 * Logs the messages of a generated catalog when the build finishes, each at its own level; nothing
 * under [SummaryLevel.NONE].
 */
internal abstract class PostBuildLogger : FlowAction<PostBuildLogger.Parameters> {

    interface Parameters : FlowParameters {
        @get:Input
        val summaryLevel: Property<SummaryLevel>

        /**
         * Optional lets a message stay unset, and execute then skips it.
         */
        @get:Input @get:Optional
        val summary: Property<Message>

        @get:Input @get:Optional
        val tomlLocation: Property<Message>

        @get:Input @get:Optional
        val aliasCollisionTable: Property<Message>
    }

    override fun execute(parameters: Parameters) {
        if (parameters.summaryLevel.get() == SummaryLevel.NONE) return
        val logger = Logging.getLogger(PostBuildLogger::class.java)
        // Messages are logged in a fixed order: summary, then TOML location, then collision table.
        // orNull yields null for an unset property and mapNotNull drops it, so with only
        // tomlLocation set, exactly one line is logged.
        listOf(parameters.summary, parameters.tomlLocation, parameters.aliasCollisionTable)
            .mapNotNull { it.orNull }
            .forEach { logger.log(it.level, it.message) }
    }
}
