package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard;

public final class BuildConfig {
}
