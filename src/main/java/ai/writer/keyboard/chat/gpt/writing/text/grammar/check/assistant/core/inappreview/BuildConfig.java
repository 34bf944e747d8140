package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview;

public final class BuildConfig {
}
