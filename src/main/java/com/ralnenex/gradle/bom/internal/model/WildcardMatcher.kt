package com.ralnenex.gradle.bom.internal.model

import org.apache.commons.io.FilenameUtils

object WildcardMatcher: (String, String) -> Boolean {

    /**
     * Uses commons-io wildcards, matched case-sensitively: ? matches one character, * any run.
     */
    override fun invoke(group: String, pattern: String): Boolean =
        FilenameUtils.wildcardMatch(group, pattern)
}
