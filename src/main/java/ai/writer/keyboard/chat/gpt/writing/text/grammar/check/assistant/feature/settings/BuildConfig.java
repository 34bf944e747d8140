package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings;

public final class BuildConfig {
    // The developer card of the settings screen; off in the released app.
    public static final boolean ENABLE_DEVELOP_FEATURES = false;
}
