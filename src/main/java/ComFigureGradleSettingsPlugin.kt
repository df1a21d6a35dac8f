import org.gradle.api.Plugin
import org.gradle.api.initialization.Settings

/**
 * The class Gradle starts for the plugin id com.figure.gradle.settings: it runs the settings script.
 */
class ComFigureGradleSettingsPlugin : Plugin<Settings> {
    override fun apply(target: Settings) {
        Com_figure_gradle_settings_gradle(target, target)
    }
}
