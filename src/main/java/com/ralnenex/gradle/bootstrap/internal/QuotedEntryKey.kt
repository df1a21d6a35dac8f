/*
 * Turns a map entry into its key wrapped in double quotes, so key name becomes "name"; the
 * JsonNode value is ignored.
 */
package com.ralnenex.gradle.bootstrap.internal

import com.fasterxml.jackson.databind.JsonNode

internal object QuotedEntryKey : (Map.Entry<String, JsonNode>) -> CharSequence {

    override fun invoke(it: Map.Entry<String, JsonNode>): CharSequence = "\"${it.key}\""
}
