/*
 * Serves as a zero-argument function whose result depends on kind. From the target it builds
 * lifecycle registries, navigation controllers, spell checker sessions, animations, editor info,
 * Koin parameters, serialization descriptors or an analytics tracker, or it performs a dismiss or
 * cancel and returns Unit. Target is cast on every invoke, so a wrong type throws
 * ClassCastException then, and every kind outside 0 to 16 builds the tracker. The file-level
 * suppressions let the code reach internal kotlinx.serialization members such as
 * SerialDescriptorImpl and hashCodeImpl. The opt-ins accept the internal serialization API and the
 * experimental javaType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, ExperimentalStdlibApi::class)

package app.views

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.AnalyticsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers.AmplitudeTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.SwitchingFunction1
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.predictive.PredictiveProcessorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.SmartbarPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.AiFeature
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnOpenAiContainerListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnOpenAiGenerateContainerListener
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
import androidx.navigation.fragment.findNavController
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.sequences.Sequence
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.Job
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl
import org.koin.core.parameter.parametersOf

class SwitchedSupplier(val kind: Int, val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        val target = this.target
        when (kind) {
            // Kinds 0 and 1 create a new LifecycleRegistry for the layout on each call, so two
            // calls give two independent registries.
            0 -> return LifecycleRegistry(target as LifecycleConstraintLayout)
            1 -> return LifecycleRegistry(target as LifecycleLinearLayout)
            2 -> return (target as Fragment).findNavController()
            3 -> {
                (target as OnOpenAiContainerListener).onDismiss()
                return Unit
            }
            4 -> {
                (target as OnOpenAiGenerateContainerListener).onDismiss()
                return Unit
            }
            // Kinds 4 and 5 behave the same, each calling onDismiss on the generate-container
            // listener.
            5 -> {
                (target as OnOpenAiGenerateContainerListener).onDismiss()
                return Unit
            }
            6 -> {
                val processor = target as PredictiveProcessorImpl
                val manager: TextServicesManager? = processor.textServicesManager
                // Without a TextServicesManager the call returns null. Otherwise a session opens
                // for English with the processor's listener, and the final false keeps that locale
                // rather than following the user's spell-checker language settings.
                return if (manager != null) {
                    manager.newSpellCheckerSession(null, Locale.ENGLISH, processor.spellCheckerSessionListener, false)
                } else {
                    null
                }
            }
            7 -> {
                // Cancels every child job of the presenter's scope.
                val job: Job? = (target as SmartbarPresenter).scope.coroutineContext[Job]
                // Only the children are cancelled, not the scope's own job, so the scope can still
                // launch new work. A scope without a Job is left alone.
                if (job != null) {
                    val children: Sequence<Job>? = job.children
                    if (children != null) {
                        for (child in children) {
                            child.cancel(null)
                        }
                    }
                }
                return Unit
            }
            8 -> return AnimationUtils.loadAnimation(target as Context, 2130772026)
            9 -> {
                val editText = target as EditPromptEditText
                // Builds a fresh EditorInfo for the prompt field, taking its id, input type and
                // current selection from the view. fieldName is the app package plus
                // ".EditPromptEditText", so package com.example.app gives
                // com.example.app.EditPromptEditText.
                val info = EditorInfo()
                info.imeOptions = 1
                info.actionId = 1
                info.fieldId = editText.id
                info.inputType = editText.inputType
                info.fieldName = editText.context.packageName + ".EditPromptEditText"
                info.packageName = editText.context.packageName
                info.initialSelStart = editText.selectionStart
                info.initialSelEnd = editText.selectionEnd
                return info
            }
            // Wraps the feature in Koin parameters for a definition that takes an AiFeature.
            10 -> return parametersOf(target as AiFeature)
            11 -> return (target as Array<*>).iterator()
            12 -> return target
            13 -> return (target as AbstractLongTimeSource).read()
            14 -> {
                // Builds an OPEN polymorphic descriptor named kotlinx.serialization.Polymorphic
                // with no type parameters. Its elements come from SwitchingFunction1 kind 19
                // applied to the serializer, and withContext ties the descriptor to the
                // serializer's base class.
                val kind = PolymorphicKind.OPEN
                val descriptors = arrayOf<SerialDescriptor>()
                val serializer = target as PolymorphicSerializer<*>
                return buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        kind,
                        *descriptors,
                        builder = { SwitchingFunction1(19, serializer)(this) }
                    ).withContext(
                    serializer.baseClass
                )
            }
            // The list's first element is read as a KType, so an empty list throws
            // IndexOutOfBoundsException.
            15 -> return ((target as ArrayList<*>)[0] as KType).javaType
            16 -> {
                val descriptor = target as SerialDescriptorImpl
                // Hashes the descriptor together with its type parameter descriptors.
                return descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }
            else -> {
                // Kind 17 and any other unlisted kind build a new AmplitudeTracker on each call
                // from the manager's application and preferences storage.
                val manager = target as AnalyticsManager
                val application: Application = manager.application
                val tracker = AnalyticTracker.AMPLITUDE
                val preferences: AppPreferencesStorage = manager.preferencesStorage
                return AmplitudeTracker(application, preferences, tracker)
            }
        }
    }
}
