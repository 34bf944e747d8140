package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.resources;

public final class BuildConfig {
}
