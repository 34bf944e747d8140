package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat;

public final class BuildConfig {
}
