package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import java.util.Locale

/**
 * Appends the locale as a lang parameter unless the uri already has one.
 */
internal object UriToLocale : (String, Locale) -> String {
    override fun invoke(uri: String, locale: Locale): String {
        // Only the exact text "?lang=" or "&lang=" counts as present. For example, "page" with Locale("en",
        // "US") becomes "page?lang=en_US".
        return if ((uri.contains("?lang=") || uri.contains("&lang=")).not()) "$uri${if (uri.contains('?')) '&' else '?'}lang=$locale" else uri
    }
}
