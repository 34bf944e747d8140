package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences;

public final class BuildConfig {
}
