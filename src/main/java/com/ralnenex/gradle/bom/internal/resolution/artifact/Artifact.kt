package com.ralnenex.gradle.bom.internal.resolution.artifact

/**
 * The coordinates of a POM.
 */
data class Artifact(
    val groupId: String,
    val artifactId: String,
    val version: String,
)
