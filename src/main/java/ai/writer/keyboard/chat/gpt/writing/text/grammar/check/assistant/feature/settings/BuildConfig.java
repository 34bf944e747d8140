package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings;

public final class BuildConfig {
}
