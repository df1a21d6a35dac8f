/*
 * Declares a singleton action on a FromBomConfiguration that leaves it unchanged.
 */
package com.ralnenex.gradle.bom

object FromImplNoOpAction : (FromBomConfiguration) -> Unit {
    override fun invoke(configuration: FromBomConfiguration) {
        // no-op
    }
}
