/*
 * Renders one artifact's alias collisions as a bordered text table and stores it as the collision
 * message for the post-build log. prettyPrint chooses the log level and sets the message.
 * buildAliasCollisionTable builds the table with the picnic DSL: a title row, a column header and
 * one row per alias.
 */
package com.ralnenex.gradle.bom.internal.util

import com.ralnenex.gradle.bom.internal.extension.toPrettyList
import com.ralnenex.gradle.bom.internal.model.Message
import com.ralnenex.gradle.bom.internal.objects.PostBuildMessages
import com.ralnenex.gradle.bom.internal.resolution.artifact.Artifact
import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.SummaryLevel
import com.jakewharton.picnic.TextAlignment
import com.jakewharton.picnic.table
import org.gradle.api.logging.LogLevel

internal fun Map<String, List<CatalogArtifact>>.prettyPrint(
    artifact: Artifact,
    summaryLevel: SummaryLevel,
    postBuildMessages: PostBuildMessages
) {
    // An empty map sets nothing, so any message already held in aliasCollisionTable is left as it
    // was.
    if(isNotEmpty()) {
        // COLLISIONS or VERBOSE log at LIFECYCLE, which is shown by default. Any other level drops
        // to INFO, which is visible only with --info, but the table is still recorded.
        val logLevel =
            if(summaryLevel in listOf(SummaryLevel.COLLISIONS, SummaryLevel.VERBOSE)) LogLevel.LIFECYCLE
            else LogLevel.INFO

        postBuildMessages.aliasCollisionTable.set(
            Message(
                logLevel,
                buildAliasCollisionTable(artifact).toString()
            )
        )
    }
}

private fun Map<String, List<CatalogArtifact>>.buildAliasCollisionTable(
    artifact: Artifact
) = table {
    cellStyle {
        border = true
        paddingLeft = 1
        paddingRight = 1
    }
    header {
        row {
            // The title spans both columns above the alias and dependencies header.
            cell("${artifact.artifactId} - Collisions Excluded") {
                alignment = TextAlignment.MiddleCenter
                columnSpan = 2
            }
        }
        row {
            cell("alias") { alignment = TextAlignment.MiddleCenter }
            cell("dependencies") { alignment = TextAlignment.MiddleCenter }
        }
    }
    // Each alias gets one body row, in the map's iteration order.
    forEach { (alias, dependencies) ->
        row(alias, dependencies.toPrettyList())
    }
}
