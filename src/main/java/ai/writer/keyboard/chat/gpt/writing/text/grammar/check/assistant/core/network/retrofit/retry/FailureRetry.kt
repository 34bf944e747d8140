/*
 * Runtime marker on service methods giving retry count and delay between retries.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.retry

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FailureRetry(val countRetry: Int = 3, val delayBetweenRetryTime: Long = 0L)
