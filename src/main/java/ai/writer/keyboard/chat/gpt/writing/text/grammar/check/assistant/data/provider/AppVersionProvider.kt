/*
 * Contract for turning a version name string into a parsed AppVersion value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion

interface AppVersionProvider {
    fun getAppVersion(versionName: String): AppVersion
}
