/*
 * Reads a BOM's managed dependencies straight from Maven repository files. readPom fetches and
 * parses one POM, trying each repository in order. managedDependencies follows the parent chain,
 * merges the chain's properties, interpolates every coordinate and recurses into imported BOMs,
 * which use their own chain and properties rather than the caller's. The Element helpers look only
 * at direct children.
 */
package com.ralnenex.gradle.bom.internal.resolution

import com.ralnenex.gradle.bom.internal.resolution.artifact.Artifact
import org.gradle.api.GradleException
import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.gradle.api.artifacts.repositories.PasswordCredentials
import org.gradle.internal.artifacts.repositories.AuthenticationSupportedInternal
import org.w3c.dom.Element
import java.io.IOException
import java.net.URI
import java.util.Base64
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The managed dependencies of a BOM and of its parents, child first, with imported BOMs read the
 * same way and standing in their place.
 */
internal fun managedDependencies(bom: Artifact, repositories: List<MavenArtifactRepository>): List<Artifact> {
    // The chain starts at the BOM and ends at the first POM without a parent element; a parent
    // that no repository has throws. Below, project.groupId and project.version come from the
    // requested BOM, not from a parent.
    val chain = generateSequence(readPom(bom, repositories)) { pom ->
        pom.child("parent")?.let { readPom(it.artifact(), repositories) }
    }.toList()
    // The child's properties win over its parents'.
    val properties = chain.reversed().flatMap { pom ->
        pom.child("properties")?.children().orEmpty().map { it.tagName to it.textContent.trim() }
    }.toMap() + mapOf("project.groupId" to bom.groupId, "project.version" to bom.version)

    // The result keeps chain order, child first, with each import replaced in place by its own
    // list; the caller's distinctBy relies on this order.
    return chain.flatMap { pom ->
        pom.child("dependencyManagement")?.child("dependencies")?.children().orEmpty().flatMap { dependency ->
            val artifact = dependency.artifact { interpolate(it, properties) }
            // Only an entry that has both import scope and pom type is expanded; any other entry
            // is kept as a plain artifact.
            if (dependency.text("scope") == "import" && dependency.text("type") == "pom") {
                managedDependencies(artifact, repositories)
            } else {
                listOf(artifact)
            }
        }
    }
}

/**
 * Matches ${name}; group 1 is the name.
 */
private val propertyReference = Regex("""\$\{([^}]+)}""")

/**
 * The found value is interpolated again, so one property may refer to another. A reference with no
 * matching property is left as written, e.g. ${missing} stays ${missing}.
 */
private fun interpolate(value: String, properties: Map<String, String>): String =
    propertyReference.replace(value) { match ->
        properties[match.groupValues[1]]?.let { interpolate(it, properties) } ?: match.value
    }

private fun readPom(artifact: Artifact, repositories: List<MavenArtifactRepository>): Element {
    // Maven layout: com.acme:bom:2 becomes com/acme/bom/2/bom-2.pom.
    val path = with(artifact) {
        "${groupId.replace('.', '/')}/$artifactId/$version/$artifactId-$version.pom"
    }
    // The first repository that returns the file wins. fetch gives null for a repository that
    // fails, so the search moves on to the next.
    val text = repositories.firstNotNullOfOrNull { fetch(it, path) }
        ?: throw GradleException(
            "Could not find the BOM ${artifact.groupId}:${artifact.artifactId}:${artifact.version} " +
                "in any of the repositories ${repositories.map { it.url }}",
        )
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(text.byteInputStream()).documentElement
}

// An unreachable repository counts as one that does not have the file. The credentials are read
// as configured: asking the repository for them would give a file repository credentials too.
private fun fetch(repository: MavenArtifactRepository, path: String): String? = try {
    // Trailing slashes are trimmed so that URL and path join with exactly one slash; the same call
    // serves file and HTTP URLs.
    val connection = URI(repository.url.toString().trimEnd('/') + "/" + path).toURL().openConnection()
    val credentials = (repository as AuthenticationSupportedInternal).configuredCredentials.orNull as? PasswordCredentials
    // Basic authentication is added only when a username is set, as Base64 of username:password.
    credentials?.username?.let { username ->
        val token = Base64.getEncoder().encodeToString("$username:${credentials.password}".toByteArray())
        connection.setRequestProperty("Authorization", "Basic $token")
    }
    connection.getInputStream().use { it.readBytes().decodeToString() }
} catch (e: IOException) {
    // Only IOException is caught, which includes a missing file or an HTTP 404; a string that is
    // no valid URI still fails the build.
    null
}

/**
 * Text, comment and other non-element nodes are skipped.
 */
private fun Element.children(): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

private fun Element.child(name: String): Element? = children().firstOrNull { it.tagName == name }

private fun Element.text(name: String): String? = child(name)?.textContent?.trim()

/**
 * A missing field becomes an empty string. resolve is the identity for parent references, which
 * are read without interpolation.
 */
private fun Element.artifact(resolve: (String) -> String = { it }) =
    Artifact(resolve(text("groupId").orEmpty()), resolve(text("artifactId").orEmpty()), resolve(text("version").orEmpty()))
