package com.ralnenex.gradle.bootstrap

import com.ralnenex.gradle.bom.model.CatalogArtifact

/**
 * An alias rule: gives the alias an artifact gets in a generated catalog.
 */
interface Rewrites : (CatalogArtifact) -> String
