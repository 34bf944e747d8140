/*
 * A vertical layout that inflates its binding's views into itself and keeps its background in step
 * with the theme stream from the injected ThemeManager. Once laid out, it collects themes on the
 * main thread and passes each new one to applyTheme, until the view detaches. applyTheme uses the
 * keyboard theme's background image if one is cached and otherwise falls back to the theme's solid
 * background color.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.TextInputViewBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeUpdater
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleLinearLayout

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import timber.log.Timber

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LifecycleLinearLayout(context, attrs), KoinComponent, ThemeUpdater {

    /**
     * Injected lazily by Koin, so Koin must be started before this view is built, because init
     * reads it at once.
     */
    private val themeManager: ThemeManager by inject()

    /**
     * Stays 0 until the first applyTheme and then serves as the fallback fill color.
     */
    @ColorInt private var backgroundColor = 0

    /**
     * Passing this as the parent adds the inflated views as children during construction.
     */
    val binding = TextInputViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // Collect theme changes once the view is laid out; the collection is cancelled on detach.
        val themes: Flow<Theme> = themeManager.theme
        val viewRef = WeakReference<View>(this)
        // Errors thrown while collecting are logged instead of crashing the app.
        val exceptionHandler = CoroutineExceptionHandler { _, e -> Timber.e(e) }
        val job = SupervisorJob()
        // Main.immediate runs applyTheme on the UI thread, with no extra dispatch when already
        // there.
        val scope = CoroutineScope(job + Dispatchers.Main.immediate + exceptionHandler)
        viewRef.get()?.doOnLayout {
            scope.launch {
                // Equal consecutive themes are skipped, so the background is not rebuilt for them.
                themes.distinctUntilChanged().collect { theme ->
                    applyTheme(theme)
                }
            }
            // Registered once attached: on a view not yet attached (as here, while inflating)
            // doOnDetach runs at once and would cancel the collection before it starts.
            it.doOnDetach { job.cancel() }
        }
    }

    internal fun applyTheme(theme: Theme) {
        backgroundColor = theme.resolve(Theme.Attr.background).asSolidColor().color

        val themeID = theme.keyboardTheme?.id

        // For an id "x" the key is
        // "/android_asset/keyboards/themes/x/resources/backgroundImage.webp"; a missing or null
        // map entry falls back to the solid color.
        background = if (themeID != null) {
            val assetPath = "/android_asset/" + "keyboards/themes/$themeID/resources/" + "backgroundImage.webp"
            themeManager.themeValues[assetPath] as Drawable?
                ?: ColorDrawable(backgroundColor)
        } else ColorDrawable(backgroundColor)
    }
}
