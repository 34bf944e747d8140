package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup;

public final class BuildConfig {
}
