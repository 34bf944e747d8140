package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config

/**
 * Typed reads of remote values by ConfigKey; defaults apply until a fetch has been activated.
 */
interface ConfigManager {

    /**
     * Fetches and activates remote values, then passes the result to [fetchCompleted].
     */
    fun fetch(fetchCompleted: () -> Unit)

    /**
     * This function returns a long.
     *
     * @return The value of the given key, or 0 if no value exists.
     */
    fun getLong(key: ConfigKey): Long

    /**
     * This function returns a string.
     *
     * @return The value of the given key, or empty string if no value exists.
     */
    fun getString(key: ConfigKey): String

    /**
     * This function returns a int.
     *
     * @return The value of the given key, or 0 if no value exists.
     */
    fun getInt(key: ConfigKey): Int

    /**
     * The value of the given key as a string, as getString.
     */
    fun get(key: ConfigKey): String = getString(key)

}
