package com.ralnenex.gradle.bom

import com.ralnenex.gradle.bom.model.CatalogArtifact
import com.ralnenex.gradle.bom.model.SummaryLevel
import org.gradle.api.provider.MapProperty
import org.gradle.api.provider.Property

/**
 * How [from] turns a BOM into catalog entries.
 */
abstract class FromBomConfiguration {
    /** Whether libraries are added with their versions. */
    abstract val includeVersions: Property<Boolean>

    /** Group wildcard to alias rule; the first key that matches an artifact's group gives its alias. */
    abstract val dependencyOverrides: MapProperty<String, (CatalogArtifact) -> String>

    abstract val summaryLevel: Property<SummaryLevel>

    init {
        includeVersions.convention(true)
        dependencyOverrides.convention(emptyMap())
        summaryLevel.convention(SummaryLevel.SUMMARY)
    }
}
