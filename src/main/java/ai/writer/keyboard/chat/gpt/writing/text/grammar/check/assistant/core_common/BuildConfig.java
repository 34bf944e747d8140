package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common;

public final class BuildConfig {
}
