/*
 * Builds the completion use case by hand and takes only the data source's dependency from Koin.
 * Requests go to a StandInServer whose url is published as the app.server.url system property. The
 * server field is declared before the use case field, so the property is already set when the use
 * case is built. One test sends two presets that differ only in path and compares the parsed text
 * and token counts. The other makes the server answer 500 and counts how many requests reached it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.mapper.CompletionDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAIChatCompletionUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAICompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Parameters
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai.OpenAIRemoteCompletionDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.openai.OpenAICompletionRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** The AI completion path: use case → repository → Retrofit → the stand-in AI proxy → parsed response. */
@RunWith(RobolectricTestRunner::class)
class CompletionPathTest {

    /**
     * The server starts and stores its url in app.server.url while the test instance is being
     * built, ahead of the useCase field.
     */
    private val server = StandInServer(0).start().also { System.setProperty("app.server.url", it.url) }

    /**
     * Mapper, data source and repository are constructed directly. The data source's argument is
     * resolved from the global Koin context by type inference.
     */
    private val useCase = OpenAIChatCompletionUseCaseImpl(
        OpenAICompletionRepositoryImpl(CompletionDataMapper(), OpenAIRemoteCompletionDataSourceImpl(GlobalContext.get().get()))
    )

    /**
     * Id, model, prompts and limits are the same for every call, so the two tests differ only in
     * the path they pass.
     */
    private fun preset(path: String) = Presets(
        id = "improve",
        parameters = Parameters(path = path, model = "model-1", promptSystem = "Fix the grammar.", prompt = "{{user_text}}", maxTokens = 50, timeout = 10),
    )

    @After
    fun stopServer() {
        // After the server stops, the property is cleared so later tests do not pick up the
        // address of a stopped server.
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun chatAndTextPresetsGetTheServersReply() = runBlocking {
        // The cast throws ClassCastException, failing the test, if the result is not
        // ApiResult.Success.
        val chat = (useCase.complete("hello  there friend", preset("chats/text")) as ApiResult.Success).value
        // The expected text has the double space collapsed, plus a capital and a full stop. The
        // token counts are compared exactly as the response reports them.
        assertEquals(OpenAICompletionResponse("Hello there friend.", promptTokens = 6, completionTokens = 3), chat)

        val text = (useCase.complete("see you soon", preset("texts/text")) as ApiResult.Success).value
        assertEquals(OpenAICompletionResponse("See you soon.", promptTokens = 3, completionTokens = 3), text)
    }

    @Test
    fun serverErrorEndsAsFailureAfterTheRetries() = runBlocking {
        server.errorStatus = 500
        val result = useCase.complete("hello", preset("chats/text"))
        assertTrue(result is ApiResult.Failure.HttpError)
        // Four requests for one complete call are the first attempt plus three retries, made
        // before HttpError is returned.
        assertEquals(4, server.completionRequests.get())
    }
}
