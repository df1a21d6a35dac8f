package com.ralnenex.gradle.bom.internal.model

import org.gradle.api.logging.LogLevel
import java.io.Serializable

/**
 * A line logged when the build finishes; serializable so it can be a flow action parameter.
 */
data class Message(
    val level: LogLevel,
    val message: String,
) : Serializable
