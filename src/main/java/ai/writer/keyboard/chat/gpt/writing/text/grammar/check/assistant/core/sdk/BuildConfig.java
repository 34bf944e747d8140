package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk;

public final class BuildConfig {
}
