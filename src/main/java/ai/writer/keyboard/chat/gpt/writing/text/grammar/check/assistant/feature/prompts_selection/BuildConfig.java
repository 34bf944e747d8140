package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection;

public final class BuildConfig {
}
