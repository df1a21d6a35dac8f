// Stand-in for the Gradle launcher, which can't be installed here: it boots the Gradle 8.10 runtime
// of the gradle-api jar in this JVM and does Gradle's part for one build directory, no more: the
// settings of that build, the plugin applied by id, the settings evaluated, the version catalogs
// built and the build finished. Usage: GradleHostKt <build dir> [folder that mavenLocal() reads]
package host

import org.gradle.BuildResult
import org.gradle.api.artifacts.repositories.ArtifactRepository
import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.gradle.api.initialization.resolve.RepositoriesMode
import org.gradle.api.internal.GradleInternal
import org.gradle.api.internal.SettingsInternal
import org.gradle.api.internal.catalog.DefaultVersionCatalog
import org.gradle.api.internal.catalog.DefaultVersionCatalogBuilder
import org.gradle.api.internal.initialization.ScriptHandlerFactory
import org.gradle.api.internal.properties.GradleProperties
import org.gradle.api.model.ObjectFactory
import org.gradle.groovy.scripts.TextResourceScriptSource
import org.gradle.initialization.SettingsFactory
import org.gradle.internal.build.BuildIncluder
import org.gradle.internal.instantiation.InstantiatorFactory
import org.gradle.internal.operations.notify.BuildOperationNotificationValve
import org.gradle.internal.resource.StringTextResource
import org.gradle.plugin.management.internal.DefaultPluginManagementSpec
import org.gradle.testfixtures.ProjectBuilder
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlin.system.exitProcess

class HostedBuild(val settings: SettingsInternal, val catalogs: List<DefaultVersionCatalog>) {
    val pluginBuilds get() = (settings.pluginManagement as DefaultPluginManagementSpec).includedBuilds.map { it.rootDir }
    val includedBuilds get() = settings.includedBuilds.map { it.rootDir }
    val projects get() = settings.projectRegistry.allProjects.map { it.path }.sorted()
}

/**
 * The settings of the build in [dir], as a real root build has them before its settings script runs.
 */
fun createSettings(dir: File): SettingsInternal {
    val gradleHome = Files.createTempDirectory("gradle-user-home").toFile()
    val gradle = ProjectBuilder.builder().withProjectDir(dir).withGradleUserHomeDir(gradleHome).build().gradle as GradleInternal
    val services = gradle.services
    services.get(BuildOperationNotificationValve::class.java).start()
    // The settings script source is empty text, so a settings script in dir is never read, unlike
    // Gradle, which evaluates it.
    val settings = SettingsFactory(
        services.get(InstantiatorFactory::class.java).decorateLenient(services),
        services,
        services.get(ScriptHandlerFactory::class.java),
    ).createSettings(
        gradle, dir, TextResourceScriptSource(StringTextResource("settings", "")),
        services.get(GradleProperties::class.java), gradle.startParameter, gradle.classLoaderScope,
    ).settings

    // A real root build has not fixed its repositories mode yet and accepts plugin builds.
    replaceField(settings.dependencyResolutionManagement, "repositoryMode",
        settings.services.get(ObjectFactory::class.java).property(RepositoriesMode::class.java).convention(RepositoriesMode.PREFER_PROJECT))
    val pluginManagement = settings.pluginManagement as DefaultPluginManagementSpec
    val includer = readField(pluginManagement, "buildIncluder")
    // Calls to registerPluginBuild are dropped and return null, whereas Gradle's includer
    // registers the plugin build; every other call goes to the original includer.
    replaceField(pluginManagement, "buildIncluder",
        Proxy.newProxyInstance(BuildIncluder::class.java.classLoader, arrayOf(BuildIncluder::class.java)) { _, method, args ->
            if (method.name == "registerPluginBuild") null else method.invoke(includer, *(args ?: emptyArray()))
        })
    return settings
}

fun runBuild(dir: File): HostedBuild {
    val settings = createSettings(dir)
    val gradle = settings.gradle
    settings.pluginManager.apply("com.figure.gradle.settings")
    gradle.buildListenerBroadcaster.settingsEvaluated(settings)
    val catalogs = settings.dependencyResolutionManagement.dependenciesModelBuilders
        .map { (it as DefaultVersionCatalogBuilder).build() }
    gradle.buildListenerBroadcaster.buildFinished(BuildResult(gradle, null))
    return HostedBuild(settings, catalogs)
}

private fun field(target: Any, name: String) =
    generateSequence(target.javaClass as Class<*>) { it.superclass }
        .first { type -> type.declaredFields.any { it.name == name } }
        .getDeclaredField(name).apply { isAccessible = true }

private fun readField(target: Any, name: String): Any = field(target, name).get(target)

private fun replaceField(target: Any, name: String, value: Any) = field(target, name).set(target, value)

private fun describe(repository: ArtifactRepository) =
    "  ${repository.name}" + ((repository as? MavenArtifactRepository)?.let { " ${it.url}" } ?: "")

fun main(args: Array<String>) {
    args.getOrNull(1)?.let { System.setProperty("maven.repo.local", File(it).absolutePath) }
    val build = try {
        runBuild(File(args.getOrElse(0) { "." }).absoluteFile.normalize())
    } catch (failure: Exception) {
        failure.printStackTrace()
        exitProcess(1)
    }
    val settings = build.settings
    println("Plugin repositories:")
    settings.pluginManagement.repositories.forEach { println(describe(it)) }
    println("Dependency repositories:")
    settings.dependencyResolutionManagement.repositories.forEach { println(describe(it)) }
    println("Repositories mode: ${settings.dependencyResolutionManagement.repositoriesMode.get()}")
    println("Plugin builds: ${build.pluginBuilds}")
    println("Included builds: ${build.includedBuilds}")
    println("Projects: ${build.projects}")
    build.catalogs.forEach { catalog ->
        println("Catalog ${catalog.name}:")
        catalog.libraryAliases.forEach { alias ->
            val library = catalog.getDependencyData(alias)
            println("  library $alias = ${library.group}:${library.name}:${library.version.displayName}")
        }
        catalog.pluginAliases.forEach { alias ->
            val plugin = catalog.getPlugin(alias)
            println("  plugin $alias = ${plugin.id}:${plugin.version.displayName}")
        }
    }
    // Gradle's services keep threads alive.
    exitProcess(0)
}
