/*
 * Lists the remote config keys the app reads, pairing each key's remote name with its local
 * default.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config

enum class ConfigKey(val stringKey: String, val defaultValue: Any) {
    PROMPTS_LOCALIZED("prompts_localized", ""),
    FREE_REQUEST_LIMIT("free_questions" , 3),
    FREE_AVAILABLE_TOKENS("free_available_tokens" , 256),
    PAID_AVAILABLE_TOKENS("paid_available_tokens" , 1000),
    REVIEW_AFTER_N_SESSIONS("review_after_N_sessions", 1),
    REVIEW_AFTER_N_CHATS("review_after_N_chats", 2),
    OPEN_AI_CHAT_PRESETS("open_ai_chat_presets", ""),
    /**
     * This count's default is the string "6", while the other counts use Int defaults.
     */
    KEYBOARD_AI_FREE_USAGE("keyboard_ai_free_usage_count", "6"),
    KEYBOARD_REVIEW_APPLY_COUNT("keyboard_review_apply_button_count", 4),
    PRODUCT_ID_LIFETIME("product_id_lifetime", ""),
    ENTER_BANNER_CONFIG("enter_banner_config", ""),
    AI_HINT_LINE("android_ab_test_ai_hint_line", ""),
    /**
     * A string default, so the leading zeros in "003" are kept.
     */
    ON_BOARDING_VARIANT("android_ab_test_onboarding", "003");

    companion object {
        /**
         * Flattens the entries into a name-to-default map for setDefaultsAsync in
         * ConfigManagerImpl; since the values mix String and Int, callers must pick the matching
         * getter.
         */
        val defaults: Map<String, Any> = entries.associate { it.stringKey to it.defaultValue }

    }

}
