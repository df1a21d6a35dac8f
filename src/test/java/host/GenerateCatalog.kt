package host

import com.ralnenex.gradle.bom.FromBomConfiguration
import com.ralnenex.gradle.bom.from
import com.ralnenex.gradle.bom.internal.model.BillOfMaterials
import org.gradle.BuildResult
import org.gradle.api.internal.catalog.DefaultVersionCatalog
import org.gradle.api.internal.catalog.DefaultVersionCatalogBuilder
import org.gradle.api.logging.LogLevel
import org.gradle.internal.logging.events.LogEvent
import org.gradle.internal.logging.slf4j.OutputEventListenerBackedLoggerContext
import org.slf4j.LoggerFactory
import java.io.File

/**
 * Generates the catalog `testLibs` from [bom], held in `<dir>/repository` only, and finishes the
 * build; gives the catalog and what the post-build logger logged, info level included.
 */
fun generateCatalog(
    dir: File,
    bom: String,
    conf: FromBomConfiguration.() -> Unit,
): Pair<DefaultVersionCatalog, List<Pair<LogLevel?, String>>> {
    val settings = createSettings(dir)
    settings.dependencyResolutionManagement.repositories.maven { url = dir.resolve("repository").toURI() }
    val builder = settings.dependencyResolutionManagement.versionCatalogs.create("testLibs")
    val (group, name, version) = bom.split(":")
    builder.from(BillOfMaterials(group, name, version), settings, conf)
    val catalog = (builder as DefaultVersionCatalogBuilder).build()
    // Gradle's loggers hand their events to this context: take those of the post-build logger.
    val logging = LoggerFactory.getILoggerFactory() as OutputEventListenerBackedLoggerContext
    val listener = logging.outputEventListener
    val level = logging.level
    val messages = mutableListOf<Pair<LogLevel?, String>>()
    logging.level = LogLevel.INFO
    logging.setOutputEventListener { event ->
        if (event is LogEvent && event.category.endsWith("PostBuildLogger")) messages.add(event.logLevel to event.message)
    }
    try {
        settings.gradle.buildListenerBroadcaster.buildFinished(BuildResult(settings.gradle, null))
    } finally {
        logging.setOutputEventListener(listener)
        logging.level = level
    }
    return catalog to messages
}
