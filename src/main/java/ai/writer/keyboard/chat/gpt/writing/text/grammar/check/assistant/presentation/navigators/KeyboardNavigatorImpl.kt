/*
 * Opens MainActivity screens on behalf of the keyboard. Each public navigate method builds an
 * explicit MainActivity intent carrying a boolean extra that selects the screen, then hands it to
 * navigate. navigate compares the package name stored by setPackageName with the caller's context
 * package. On a match it sends a broadcast limited to this app's package that carries only the
 * action string. Otherwise it starts the activity with the built intent. Until setPackageName runs
 * the stored name is null, so the activity path is taken.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.KeyboardNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity

import android.content.Context
import android.content.Intent

import timber.log.Timber

class KeyboardNavigatorImpl : KeyboardNavigator {
    /**
     * Null until setPackageName is called; this value alone decides between the broadcast and
     * activity paths in navigate.
     */
    private var packageName: String? = null

    override fun navigateToBanner(context: Context, placement: BannerPlacement) {
        val intent = Intent(context, MainActivity::class.java).apply {
            // Android requires NEW_TASK when starting an activity from a non-Activity context such
            // as a service. CLEAR_TOP finishes activities above an existing MainActivity in the
            // task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        Timber.d("[Writely][HtmlBanner] getSubscriptionBannerIntent for ${placement.snEventName}")
        intent.putExtra("MainActivity.Extra.InternalBanner", true)
            .putExtra("MainActivity.Extra.BannerPlacement", placement)
        navigate(context, "ai.writer.keyboard.chat.NAV_TO_BANNER", intent)
    }

    override fun navigateToReviewPrompt(context: Context) {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        intent.putExtra("MainActivity.Extra.InappReview", true)
        navigate(context, "ai.writer.keyboard.chat.NAV_TO_RATE_REVIEW", intent)
    }

    override fun navigateToSettings(context: KeyboardContextThemeWrapper) {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("MainActivity.Extra.Settings", true)
            action = "ai.writer.keyboard.chat.OPEN_SETTINGS"
        }
        navigate(context, "ai.writer.keyboard.chat.NAV_TO_SETTINGS", intent)
    }

    override fun setPackageName(packageName: String) {
        this.packageName = packageName
    }

    private fun navigate(context: Context, action: String, intent: Intent) {
        Timber.d("[Writely][HtmlBanner] navigate action=$action, self=${packageName == context.packageName}")
        if (packageName == context.packageName) {
            context.sendBroadcast(Intent().apply {
                this.action = action
                setPackage(context.packageName)
            })
        } else {
            context.startActivity(intent)
        }
    }
}
