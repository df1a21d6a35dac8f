package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * Rewrite class for the "quartz-scheduler-" prefix.
 */
object QuartzSchedulerRewrite : Rewrites {
    /**
     * Only the alias is read, so artifacts with equal aliases always get the same result.
     */
    override fun invoke(it: CatalogArtifact): String = prefixIfMissing("quartz-scheduler-", it.alias)
}
