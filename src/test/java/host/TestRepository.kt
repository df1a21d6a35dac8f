/*
 * Builds POM XML text and writes POM, TOML and Gradle module files under a receiver folder, each
 * at groupId-as-path/artifact/version/artifact-version.extension. dependency and managed produce
 * XML fragments that callers pass as the body of pom. publishedCatalog combines pom with a TOML
 * file and module metadata whose single variant names that same TOML file.
 */
package host

import java.io.File

// Writes small Maven artifacts into a local repository folder, for tests.

fun dependency(coordinates: String, extra: String = ""): String {
    // Coordinates must be group:artifact:version. With fewer parts the destructuring throws
    // IndexOutOfBoundsException, and parts past the third are ignored; the same holds in every
    // function here.
    val (group, artifact, version) = coordinates.split(":")
    return "<dependency><groupId>$group</groupId><artifactId>$artifact</artifactId><version>$version</version>$extra</dependency>"
}

fun managed(vararg dependencies: String) =
    "<dependencyManagement><dependencies>${dependencies.joinToString("")}</dependencies></dependencyManagement>"

private fun File.artifactFile(coordinates: String, extension: String): File {
    val (group, artifact, version) = coordinates.split(":")
    // For a.b:c:1 and pom this gives a/b/c/1/c-1.pom. Missing folders are created first so
    // writeText can succeed, and an existing file is overwritten.
    return resolve("${group.replace('.', '/')}/$artifact/$version/$artifact-$version.$extension")
        .apply { parentFile.mkdirs() }
}

fun File.pom(coordinates: String, body: String) {
    val (group, artifact, version) = coordinates.split(":")
    artifactFile(coordinates, "pom").writeText(
        "<project><groupId>$group</groupId><artifactId>$artifact</artifactId><version>$version</version>$body</project>",
    )
}

/** A version catalog as Gradle publishes it: a POM, Gradle module metadata and the TOML file. */
fun File.publishedCatalog(coordinates: String, toml: String) {
    val (group, artifact, version) = coordinates.split(":")
    pom(coordinates, "<packaging>pom</packaging><!-- do_not_remove: published-with-gradle-metadata -->")
    artifactFile(coordinates, "toml").writeText(toml)
    artifactFile(coordinates, "module").writeText(
        """{"formatVersion":"1.1","component":{"group":"$group","module":"$artifact","version":"$version"},
        |"variants":[{"name":"versionCatalogElements",
        |"attributes":{"org.gradle.category":"platform","org.gradle.usage":"version-catalog"},
        |"files":[{"name":"$artifact-$version.toml","url":"$artifact-$version.toml"}]}]}""".trimMargin(),
    )
}
