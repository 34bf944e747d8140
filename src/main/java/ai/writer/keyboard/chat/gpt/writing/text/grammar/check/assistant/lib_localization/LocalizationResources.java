/*
 * Declares only an empty nested string class, so it holds no values.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_localization;

public final class LocalizationResources {

    public static final class string {
    }
}
