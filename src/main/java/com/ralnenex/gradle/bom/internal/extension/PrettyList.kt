package com.ralnenex.gradle.bom.internal.extension

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * The quoted coordinates of the artifacts, one a line.
 */
internal fun List<CatalogArtifact>.toPrettyList(): String = joinToString("\n", transform = QuotedCoordinates)
