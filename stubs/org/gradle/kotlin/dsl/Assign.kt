// Stand-in for the assignment overload in Gradle's Kotlin DSL jar, which no registry serves:
// `property = value` on a Property sets its value.
package org.gradle.kotlin.dsl

import org.gradle.api.provider.Property

fun <T> Property<T>.assign(value: T?) = set(value)
