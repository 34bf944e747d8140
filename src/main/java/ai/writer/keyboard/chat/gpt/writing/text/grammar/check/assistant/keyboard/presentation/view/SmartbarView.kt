/*
 * Shows a keyboard bar whose buttons report taps first to an injected presenter and then to a
 * weakly held listener, and which can show one of two hint lines. Each theme from the theme
 * manager recolors the clipboard button. Two flags track which hint is up. showHintByType sets one
 * and clears the other, and resetHints clears both. The reply hint is hidden again by a delayed
 * coroutine. While that hint is up, each layout transition scrolls the button row to its end.
 * Detaching cancels the pending job and the presenter's controller, then drops the listener.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewSmartbarBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeUpdater
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.support.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.SmartbarPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.ImeUiHintType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt.OpenAiEditPromptView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.wrapError

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SmartbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LifecycleConstraintLayout(context, attrs), KoinComponent, ThemeUpdater {

    val binding: ViewSmartbarBinding = ViewSmartbarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Held weakly so this view does not keep the listener alive. Every callback goes through
     * get()?., so a null or collected listener means a tap reaches only the presenter.
     */
    private var eventListenerRef: WeakReference<EventListener?> = WeakReference(null)
    private val smartbarPresenter: SmartbarPresenter by inject()
    private val themeManager: ThemeManager by inject()
    /**
     * Loaded once, on first use, and reused. Its hasStarted/hasEnded state decides whether the
     * improve hint restarts it.
     */
    private val hintLineAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.translate_hint_line)
    }

    // Fixed height used while an edit prompt view is shown inside the bar
    private val aiHeight: Float = resources.getDimension(R.dimen.ai_prompt_view_container_height) - 10F

    var aiVisibility: Boolean = true
        set(value) {
            field = value
            binding.svButtonsContainer.isVisible = value
        }

    /**
     * These flags make showHintByType do nothing for a type already shown. A new show only takes
     * effect after resetHints or the other type has cleared the flag.
     */
    private var replyHintShown = false
    private var improveHintShown = false
    /**
     * Holds at most one pending auto-hide at a time.
     */
    private var hintJob: Job? = null

    init {
        binding.layout.layoutTransition.addTransitionListener(object : LayoutTransition.TransitionListener {
            override fun endTransition(
                transition: LayoutTransition,
                container: ViewGroup,
                view: View,
                transitionType: Int
            ) {}

            override fun startTransition(
                transition: LayoutTransition,
                container: ViewGroup,
                view: View,
                transitionType: Int
            ) {
                // ofInt with one value animates scrollX from its current value to that value. For
                // example, a last child 120px wide scrolls the row from its current offset to 120.
                if (replyHintShown) {
                    val target = binding.svButtonsContainer.getChildAt(binding.svButtonsContainer.childCount - 1)
                    ObjectAnimator.ofInt(binding.svButtonsContainer, "scrollX", target.width).start()
                }
            }
        })

        // Each theme emitted by themeManager.theme is applied through updateTheme.
        collectEvent(themeManager.theme) { theme ->
            updateTheme(theme)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled here so resetHints cannot run after the view has left the window.
        hintJob?.cancel()
        hintJob = null
        val presenter = smartbarPresenter
        wrapError("scope cancellation failed") {
            presenter.cancelController()
        }
        // Cleared after the presenter call, so a tap that arrives afterwards reaches no listener.
        eventListenerRef.clear()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every button calls the presenter before the listener, in the pairs wired below.
        binding.aiChangeTone.setOnClickListener {
            smartbarPresenter.onOpenAIImprove()
            eventListenerRef.get()?.onImproveRequested()
        }
        binding.clipboardOpen.setOnClickListener {
            smartbarPresenter.onOpenAIWrite()
            eventListenerRef.get()?.onRetryRequested()
        }
        binding.aiCustom.setOnClickListener {
            smartbarPresenter.onSettingsButtonClicked()
            eventListenerRef.get()?.onReplyRequested()
        }
        binding.clipboardClose.setOnClickListener {
            smartbarPresenter.onOpenAIReply()
            eventListenerRef.get()?.onCloseRequested()
        }
        // Tapping either hint line hides both lines and clears both flags before reporting
        // onDismissed.
        binding.tvLineHint.setOnClickListener {
            resetHints()
            eventListenerRef.get()?.onDismissed()
        }
        binding.tvLineReplyHint.setOnClickListener {
            resetHints()
            eventListenerRef.get()?.onDismissed()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only direct children are checked. With an edit prompt child present, the parent's height
        // spec is replaced by an exact one. For example, a 60px dimension gives aiHeight 50F, so
        // the height is exactly 50px. Otherwise the parent's spec passes through unchanged.
        val editPromptView = children.firstOrNull { it is OpenAiEditPromptView }
        super.onMeasure(
            widthMeasureSpec,
            if (editPromptView != null) {
                View.MeasureSpec.makeMeasureSpec(aiHeight.roundToInt(), View.MeasureSpec.EXACTLY)
            } else {
                heightMeasureSpec
            }
        )
    }

    private fun updateTheme(theme: Theme) {
        // The clipboard button is the only view tinted here, using the solid color of the
        // smartbarButtonColor attribute.
        binding.clipboardButton.setColorFilter(theme.getAttr(Theme.Attr.smartbarButtonColor).asSolidColor().color)
    }

    interface EventListener {
        fun onImproveRequested()

        fun onRetryRequested()

        fun onReplyRequested()

        fun onCloseRequested()

        fun onDismissed()
    }

    fun setEventListener(listener: EventListener?) {
        // Passing null detaches the listener.
        eventListenerRef = WeakReference(listener)
    }

    fun setMainGroupVisibility(shown: Boolean) {
        binding.mainGroup.isVisible = shown
    }

    fun resetHints() {
        binding.tvLineHint.visibility = GONE
        binding.tvLineReplyHint.visibility = GONE
        // Only tvLineHint carries an animation, so only it is cleared.
        binding.tvLineHint.clearAnimation()
        improveHintShown = false
        replyHintShown = false
    }

    fun showHintByType(type: ImeUiHintType) {
        // Types other than IMPROVE and REPLY hide both lines through resetHints.
        when (type) {
            ImeUiHintType.IMPROVE -> {
                if (!improveHintShown) {
                    improveHintShown = true
                    replyHintShown = false
                    binding.tvLineReplyHint.visibility = GONE
                    binding.tvLineHint.visibility = VISIBLE
                    // Started only when the animation has never run or has finished, so a call
                    // made while it is playing does not restart it.
                    if (!hintLineAnimation.hasStarted() || hintLineAnimation.hasEnded()) binding.tvLineHint.startAnimation(hintLineAnimation)
                    // Reported once per show, because the flag blocks repeats until a reset.
                    smartbarPresenter.onAIHintLineShown()
                }
            }

            ImeUiHintType.REPLY -> {
                if (!replyHintShown) {
                    improveHintShown = false
                    replyHintShown = true
                    binding.tvLineHint.visibility = GONE
                    binding.tvLineReplyHint.visibility = VISIBLE
                    // The improve line is hidden, so its animation is stopped too.
                    binding.tvLineHint.clearAnimation()
                    // The reply hint hides itself after five seconds
                    hintJob?.cancel()
                    // Consider a reply hint shown, reset, and shown again within five seconds.
                    // Cancelling the previous job first keeps that job from hiding the new hint
                    // early.
                    hintJob = lifecycleScope.launch {
                        delay(5000L)
                        resetHints()
                    }
                }
            }

            else -> resetHints()
        }
    }

    companion object
}
