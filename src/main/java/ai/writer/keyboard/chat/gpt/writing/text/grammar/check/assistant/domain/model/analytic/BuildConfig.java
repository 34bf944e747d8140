package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic;

public final class BuildConfig {
}
