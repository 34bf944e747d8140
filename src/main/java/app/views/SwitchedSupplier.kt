package app.views

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.AnalyticsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers.AmplitudeTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.SwitchingFunction1
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputLayoutOpenAIImproveFeature2
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputLayoutOpenAIReplyFeature11
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputLayoutOpenAIWriteFeature11
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.predictive.PredictiveProcessorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.SmartbarPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.AiFeature
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt.EditPromptEditText
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleLinearLayout
import android.app.Application
import android.content.Context
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.textservice.TextServicesManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.FragmentKt
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.KType
import kotlin.sequences.Sequence
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.Job
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import org.koin.core.parameter.ParametersHolderKt
import app.factory2.StringFormats

/**
 * Each kind fixes the type target must have; most branches build a new object on every invoke, so
 * callers that cache the result get one instance and others get a fresh one each time.
 */
class SwitchedSupplier(val kind: Int, val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        val target = this.target
        when (kind) {
            0 -> return LifecycleRegistry(target as LifecycleConstraintLayout)
            1 -> return LifecycleRegistry(target as LifecycleLinearLayout)
            2 -> return FragmentKt.a(target as Fragment)
            3 -> {
                (target as TextInputLayoutOpenAIImproveFeature2).onDismiss()
                return Unit
            }
            4 -> {
                (target as TextInputLayoutOpenAIReplyFeature11).onDismiss()
                return Unit
            }
            5 -> {
                (target as TextInputLayoutOpenAIWriteFeature11).onDismiss()
                return Unit
            }
            6 -> {
                val processor = target as PredictiveProcessorImpl
                val manager: TextServicesManager? = processor.textServicesManager
                // With no TextServicesManager the result is null rather than a spell-checker
                // session.
                return if (manager != null) {
                    manager.newSpellCheckerSession(null, Locale.ENGLISH, processor.spellCheckerListener, false)
                } else {
                    null
                }
            }
            7 -> {
                // Cancels every child job of the presenter's scope.
                val job: Job? = (target as SmartbarPresenter).scope.d.d(Job.A)
                // A scope without a Job, or a Job without children, leaves nothing to cancel. The
                // scope's own job is not cancelled, only its children.
                if (job != null) {
                    val children: Sequence<Job>? = job.i()
                    if (children != null) {
                        for (child in children) {
                            child.b(null)
                        }
                    }
                }
                return Unit
            }
            8 -> return AnimationUtils.loadAnimation(target as Context, 2130772026)
            9 -> {
                val editText = target as EditPromptEditText
                val info = EditorInfo()
                info.imeOptions = 1
                info.actionId = 1
                info.fieldId = editText.id
                info.inputType = editText.inputType
                // The field name is the package name plus ".EditPromptEditText"; package "a.b"
                // gives "a.b.EditPromptEditText".
                info.fieldName = StringFormats.concat(editText.context.packageName, ".EditPromptEditText")
                info.packageName = editText.context.packageName
                // The initial selection comes from the view, so the IME starts at the current
                // cursor or selection.
                info.initialSelStart = editText.selectionStart
                info.initialSelEnd = editText.selectionEnd
                return info
            }
            10 -> return ParametersHolderKt.a(target as AiFeature)
            11 -> return (target as Array<*>).iterator()
            12 -> return target
            13 -> return (target as AbstractLongTimeSource).a()
            14 -> {
                // The descriptor is built with the OPEN polymorphic kind and an empty array of
                // type parameters.
                val kind = PolymorphicKind.OPEN.a
                val descriptors = arrayOf<SerialDescriptor>()
                val serializer = target as PolymorphicSerializer<*>
                return ContextAwareKt.b(
                    SerialDescriptorsKt.c(
                        "kotlinx.serialization.Polymorphic",
                        kind,
                        descriptors,
                        SwitchingFunction1(19, serializer)
                    ),
                    serializer.a
                )
            }
            // Only the first KType in the list is used; an empty list throws
            // IndexOutOfBoundsException.
            15 -> return ((target as ArrayList<*>)[0] as KType).h()
            16 -> {
                val descriptor = target as SerialDescriptorImpl
                return PluginGeneratedSerialDescriptorKt.a(descriptor, descriptor.k)
            }
            else -> {
                val manager = target as AnalyticsManager
                val application: Application = manager.application
                val tracker = AnalyticTracker.AMPLITUDE
                val preferences: AppPreferencesStorage = manager.preferences
                // The tracker reads the user id stored at the time of this call; a later change to
                // the preference does not reach a tracker that was already built.
                val userId: String = preferences.analyticsUserId
                return AmplitudeTracker(application, tracker, userId)
            }
        }
    }
}
