package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design;

public final class BuildConfig {
}
