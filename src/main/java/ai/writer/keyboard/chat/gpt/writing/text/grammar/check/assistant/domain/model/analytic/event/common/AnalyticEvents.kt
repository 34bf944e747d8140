/*
 * Declares a tree of empty singleton objects, grouped by app area, that serves as a namespace for
 * analytics names. It is annotated so code shrinking keeps it. No object holds fields or methods
 * yet, so nothing reads or changes state here.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common

import androidx.annotation.Keep

/**
 * The androidx Keep annotation stops the build's shrinker from stripping these objects even when
 * nothing references them.
 */
@Keep
object AnalyticEvents {

    object Property

    /**
     * Inside AnalyticEvents, the name UserProperty resolves to this nested object, not to the
     * same-package UserProperty interface.
     */
    object UserProperty {
        object AndroidABTestAIHintLine
        object KeyboardAIFreeUsageCount
    }

    object App

    object KeyboardTheme

    object Onboarding {

        object Property
    }

    object Keyboard {


        object Property
    }

    object PromptsSelection {

        object Property
    }

    object Purchase

    object Banner

    object Settings

    object Chat {
        object Property {

        }

        object PropertyValue {

        }
    }

    object Chats

    object OpenAI {

        object Property {

        }

        object Value {

        }
    }

}
