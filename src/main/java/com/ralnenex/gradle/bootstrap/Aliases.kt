package com.ralnenex.gradle.bootstrap

/**
 * The alias as it is when it already starts with the prefix, else the prefix and the alias.
 */
internal fun prefixIfMissing(prefix: String, alias: String): String =
    if (alias.startsWith(prefix)) alias else prefix + alias

/**
 * The new prefix and the rest of the alias when it starts with the old prefix, else the alias.
 */
internal fun replacePrefix(oldPrefix: String, newPrefix: String, alias: String): String =
    if (alias.startsWith(oldPrefix)) newPrefix + alias.removePrefix(oldPrefix) else alias
