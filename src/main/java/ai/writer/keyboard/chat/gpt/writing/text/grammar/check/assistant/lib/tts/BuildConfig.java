package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts;

public final class BuildConfig {
}
