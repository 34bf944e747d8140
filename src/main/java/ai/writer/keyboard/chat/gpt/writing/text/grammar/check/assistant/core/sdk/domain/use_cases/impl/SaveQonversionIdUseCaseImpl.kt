/*
 * An internal implementation of SaveQonversionIdUseCase; that interface has no members, so the
 * body is empty.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveQonversionIdUseCase

internal class SaveQonversionIdUseCaseImpl : SaveQonversionIdUseCase {

}
