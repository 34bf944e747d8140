package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant;

public final class BuildConfig {
}
