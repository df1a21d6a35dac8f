package com.ralnenex.gradle.bom.internal.objects

import com.ralnenex.gradle.bom.internal.model.Message
import org.gradle.api.provider.Property

/**
 * The messages of one generated catalog, logged when the build finishes.
 */
interface PostBuildMessages {
    val summary: Property<Message>
    val tomlLocation: Property<Message>
    val aliasCollisionTable: Property<Message>
}
