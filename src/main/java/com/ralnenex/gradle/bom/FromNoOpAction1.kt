/*
 * Provides a second singleton action that takes a FromBomConfiguration and does nothing.
 */
package com.ralnenex.gradle.bom

object FromNoOpAction1 : (FromBomConfiguration) -> Unit {
    override fun invoke(configuration: FromBomConfiguration) {
        // no-op
    }
}
