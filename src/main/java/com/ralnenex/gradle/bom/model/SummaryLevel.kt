package com.ralnenex.gradle.bom.model

/**
 * How much of a generated catalog is reported when the build finishes.
 */
enum class SummaryLevel { NONE, SUMMARY, COLLISIONS, VERBOSE }
