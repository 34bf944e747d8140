/*
 * Backs ConfigManager with Firebase Remote Config. Settings and ConfigKey defaults are applied
 * when the object is created, fetch pulls and activates remote values, and the getters read each
 * key by its string name.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class ConfigManagerImpl : ConfigManager {

    @JvmField
    val remoteConfig = Firebase.remoteConfig.apply {
        setConfigSettingsAsync(remoteConfigSettings {
            // Fetches within 300 seconds of the last one are served from cache.
            minimumFetchIntervalInSeconds = 5 * 60
        })
        setDefaultsAsync(ConfigKey.defaults)
    }

    override fun fetch(fetchCompleted: () -> Unit) {
        // Runs on completion whether the fetch succeeded or failed, so callers cannot assume fresh
        // values.
        remoteConfig.fetchAndActivate().addOnCompleteListener { fetchCompleted() }
    }

    override fun getLong(key: ConfigKey): Long = remoteConfig[key.stringKey].asLong()
    override fun getString(key: ConfigKey): String = remoteConfig[key.stringKey].asString()
    override fun getInt(key: ConfigKey): Int = getLong(key).toInt()

}
