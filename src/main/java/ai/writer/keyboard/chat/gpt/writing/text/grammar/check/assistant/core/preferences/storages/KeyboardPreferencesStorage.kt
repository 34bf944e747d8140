/*
 * Holds the keyboard's user settings as Kotlin properties, each delegated to a boolean, string,
 * int, float or long preference helper that is given a key and a default. The keys are private
 * constants in the companion object, each built by joining a group prefix with a suffix, so the
 * assembled string is the exact name stored in SharedPreferences. When an instance is constructed,
 * the init block first copies one flag from a legacy preferences file into the current one. The
 * settings are grouped into internal hint flags, typing and correction, gestures, popups,
 * appearance and experimental options.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.FloatPreferenceDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.LongPreferenceDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.booleanPreference
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.intPreference
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.stringPreference

import android.content.SharedPreferences

/**
 * The sharedPreferences override satisfies PreferencesStorage. legacySharedPreferences is a plain
 * constructor parameter, not a property, so it is used only during init and is not kept on the
 * instance.
 */
internal class KeyboardPreferencesStorage(
    override val sharedPreferences: SharedPreferences,
    legacySharedPreferences: SharedPreferences,
) : PreferencesStorage {
    /*
     * Initialize prefs
     * */

    init {
        // AI Tune hint used to be stored in the preferences file under different key.
        // So read value from the old key and save it into a new key if needed.
        if (!sharedPreferences.contains(ime_service_keyboard_hint_ai_tune_showed) &&
            legacySharedPreferences.contains("keyboard_hint_ai_tune_showed_ref")
        ) {
            // The migration runs only when the new key is absent and the legacy key exists, so a
            // value already in the new file is never overwritten. Because contains() returned true
            // for the legacy key, the false fallback is not reached, but getBoolean throws
            // ClassCastException if that entry holds a non-boolean value. The legacy entry is left
            // in place; the absent-key check stops later constructions from copying it again.
            // apply() updates the in-memory map at once and writes to disk asynchronously, so
            // aiTuneHintShowed sees the copied value immediately.
            sharedPreferences
                .edit()
                .putBoolean(
                    ime_service_keyboard_hint_ai_tune_showed,
                    legacySharedPreferences.getBoolean("keyboard_hint_ai_tune_showed_ref", false),
                ).apply()
        }
    }

    /*
     * Keyboard internal prefs
     * */

    var aiTuneHintShowed by
        booleanPreference(
            key = ime_service_keyboard_hint_ai_tune_showed,
            defaultValue = false,
        )

    /**
     * This flag and the AI reply flag have no legacy counterpart read in init, so they read as
     * false until something writes them.
     */
    var aiWriteHintShowed by
        booleanPreference(
            key = ime_service_keyboard_hint_ai_write_showed,
            defaultValue = false,
        )
    /**
     * The key assembles to "ime_service_keyboard_hint_ai_reply_showed" through the keyboard and
     * hint prefix chain.
     */
    var aiReplyHintShowed by
        booleanPreference(
            key = ime_service_keyboard_hint_ai_reply_showed,
            defaultValue = false,
        )

    /*
     * Typing & Correction prefs
     * */

    var rememberCapsLockState by
        booleanPreference(
            key = ime_service_correction_remember_caps_lock_state,
            defaultValue = false,
        )

    /**
     * autoCapitalization and doubleSpacePeriod are the only correction flags that default to true;
     * the caps-lock and auto-space flags start false.
     */
    var autoCapitalization by
        booleanPreference(
            key = ime_service_correction_auto_capitalization,
            defaultValue = true,
        )

    /**
     * Stored under "ime_service_correction_auto_space_punctuation"; the suffix is joined to the
     * correction prefix in the companion object.
     */
    var autoSpacePunctuation by
        booleanPreference(
            key = ime_service_correction_auto_space_punctuation,
            defaultValue = false,
        )

    /**
     * Defaults to true, so a user who never opened the setting gets this behaviour.
     */
    var doubleSpacePeriod by
        booleanPreference(
            key = ime_service_correction_double_space_period,
            defaultValue = true,
        )

    /*
     * Gestures prefs
     * */

    var swipeUp by
        stringPreference(
            key = ime_service_gestures_swipe_up,
            defaultValue = "shift",
        )

    /**
     * Gesture actions are kept as free-form strings, and this class does no validation of them.
     * Code that reads these values has to match identifiers such as "hide_keyboard" exactly.
     */
    var swipeDown by
        stringPreference(
            key = ime_service_gestures_swipe_down,
            defaultValue = "hide_keyboard",
        )

    /**
     * The left and right swipe defaults point to opposite subtype directions, next for left and
     * previous for right.
     */
    var swipeLeft by
        stringPreference(
            key = ime_service_gestures_swipe_left,
            defaultValue = "switch_to_next_subtype",
        )

    /**
     * Any change to this default string only affects users who have not saved a value under this
     * key.
     */
    var swipeRight by
        stringPreference(
            key = ime_service_gestures_swipe_right,
            defaultValue = "switch_to_prev_subtype",
        )

    /**
     * The persisted key has a double underscore, "ime_service_gestures__space_bar_swipe_up", while
     * its left and right siblings use one. Because the key text is what is stored, changing its
     * spelling would leave saved values unread, and the default would be returned instead.
     */
    var spaceBarSwipeUp by
        stringPreference(
            key = ime_service_gestures__space_bar_swipe_up,
            defaultValue = "no_action",
        )

    /**
     * The space-bar left and right defaults pair up as cursor moves in matching directions.
     */
    var spaceBarSwipeLeft by
        stringPreference(
            key = ime_service_gestures_space_bar_swipe_left,
            defaultValue = "move_cursor_left",
        )

    var spaceBarSwipeRight by
        stringPreference(
            key = ime_service_gestures_space_bar_swipe_right,
            defaultValue = "move_cursor_right",
        )

    /**
     * Long-pressing the space bar defaults to "show_input_method_picker"; the value is a string
     * like the other gesture actions.
     */
    var spaceBarLongPress by
        stringPreference(
            key = ime_service_gestures_space_bar_long_press,
            defaultValue = "show_input_method_picker",
        )

    /**
     * The delete key has separate swipe and long-press actions, each with its own key and default.
     */
    var deleteKeySwipeLeft by
        stringPreference(
            key = ime_service_gestures_delete_key_swipe_left,
            defaultValue = "delete_characters_precisely",
        )

    var deleteKeyLongPress by
        stringPreference(
            key = ime_service_gestures_delete_key_long_press,
            defaultValue = "delete_character",
        )

    /**
     * Stored as an Int, unlike the float key spacings. No range is enforced here, so zero or
     * negative values pass through unchanged.
     */
    var swipeDistanceThreshold by
        intPreference(
            key = ime_service_gestures_swipe_distance_threshold,
            defaultValue = 32,
        )

    /**
     * An Int threshold with a default of 1900, stored under
     * "ime_service_gestures_swipe_velocity_threshold"; this class applies no bounds.
     */
    var swipeVelocityThreshold by
        intPreference(
            key = ime_service_gestures_swipe_velocity_threshold,
            defaultValue = 1900,
        )

    /*
     * Popups prefs
     * */

    var numberRow by
        booleanPreference(
            key = ime_service_keyboard_number_row,
            defaultValue = false,
        )

    /**
     * The enabled flag and the mode string are separate keys, so the mode keeps its stored value
     * while the feature is off.
     */
    var hintedNumberRowEnabled by
        booleanPreference(
            key = ime_service_keyboard_hinted_number_row_enabled,
            defaultValue = true,
        )

    /**
     * The hinted number row and hinted symbols both default to the same mode string,
     * "smart_priority".
     */
    var hintedNumberRowMode by
        stringPreference(
            key = ime_service_keyboard_hinted_number_row_mode,
            defaultValue = "smart_priority",
        )

    var hintedSymbolsEnabled by
        booleanPreference(
            key = ime_service_keyboard_hinted_symbols_enabled,
            defaultValue = true,
        )

    var hintedSymbolsMode by
        stringPreference(
            key = ime_service_keyboard_hinted_symbols_mode,
            defaultValue = "smart_priority",
        )

    /**
     * The utility key has an on/off flag and an action string stored under two distinct keys.
     */
    var utilityKeyEnabled by
        booleanPreference(
            key = ime_service_keyboard_utility_key_enabled,
            defaultValue = true,
        )

    var utilityKeyAction by
        stringPreference(
            key = ime_service_keyboard_utility_key_action,
            defaultValue = "switch_language",
        )

    /**
     * Defaults to true, unlike numberRow, which starts false.
     */
    var spaceBarLanguageDisplayEnabled by
        booleanPreference(
            key = ime_service_keyboard_space_bar_language_display_enabled,
            defaultValue = true,
        )

    /*
     * Appearance prefs
     * */

    var fontSizeMultiplierPortrait by
        intPreference(
            key = ime_service_keyboard_font_size_multiplier_portrait,
            defaultValue = 100,
        )

    /**
     * Portrait and landscape values are stored separately, so changing one orientation leaves the
     * other untouched.
     */
    var fontSizeMultiplierLandscape by
        intPreference(
            key = ime_service_keyboard_font_size_multiplier_landscape,
            defaultValue = 100,
        )

    /**
     * A string mode with the default "never_show"; no allowed set of values is enforced in this
     * class.
     */
    var landscapeInputUiMode by
        stringPreference(
            key = ime_service_keyboard_landscape_input_ui_mode,
            defaultValue = "never_show",
        )

    /**
     * The portrait key assembles to "ime_service_keyboard__height_factor_portrait" with a double
     * underscore, but the landscape key uses a single one; both must stay as written to keep
     * reading saved values.
     */
    var heightFactorPortrait by
        intPreference(
            key = ime_service_keyboard__height_factor_portrait,
            defaultValue = 100,
        )

    var heightFactorLandscape by
        intPreference(
            key = ime_service_keyboard_height_factor_landscape,
            defaultValue = 100,
        )

    /**
     * Built directly with positional arguments, key first and default second, instead of through a
     * named-argument helper.
     */
    var keySpacingVertical by
        FloatPreferenceDelegate(
            ime_service_keyboard__key_spacing_vertical,
            5.0f,
        )

    var keySpacingHorizontal by
        FloatPreferenceDelegate(
            ime_service_keyboard__key_spacing_horizontal,
            2.0f,
        )

    /**
     * Both bottom offsets default to 0 and use double-underscore keys, such as
     * "ime_service_keyboard__bottom_offset_portrait".
     */
    var bottomOffsetPortrait by
        intPreference(
            key = ime_service_keyboard__bottom_offset_portrait,
            defaultValue = 0,
        )

    var bottomOffsetLandscape by
        intPreference(
            key = ime_service_keyboard__bottom_offset_landscape,
            defaultValue = 0,
        )

    /**
     * The key expands to "ime_service_ime_service_keyboard_popup_enabled" because an extra
     * "ime_service_" is prepended to the keyboard prefix.
     */
    var popupEnabled by
        booleanPreference(
            key = ime_service_ime_service_keyboard_popup_enabled,
            defaultValue = true,
        )

    /**
     * Defaults to false while popupEnabled defaults to true; the two are independent keys.
     */
    var mergeHintPopupsEnabled by
        booleanPreference(
            key = ime_service_keyboard__merge_hint_popups_enabled,
            defaultValue = false,
        )

    /**
     * The positional order here is default first and key second, the reverse of
     * FloatPreferenceDelegate above. Check the constructor signature before editing these
     * arguments.
     */
    var longPressDelay by
        LongPreferenceDelegate(
            300L,
            ime_service_keyboard__long_press_delay,
        )

    /*
     * Experimental prefs
     * */

    var spaceBarSwitchesToCharacters by
        booleanPreference(
            key = ime_service_keyboard__space_bar_switches_to_characters,
            defaultValue = false,
        )

    /**
     * Every key is a private compile-time constant and is the persisted preference name. Changing
     * any of these strings leaves values users already saved under the old name unread.
     */
    companion object {
        private const val ime_service_keyboard = "ime_service_keyboard"
        // Example: "ime_service_keyboard" plus "_hint" gives "ime_service_keyboard_hint", which
        // the three hint-flag keys then extend.
        private const val ime_service_keyboard_hint = ime_service_keyboard + "_hint"

        private const val ime_service_keyboard_hint_ai_tune_showed = ime_service_keyboard_hint + "_ai_tune_showed"

        private const val ime_service_keyboard_hint_ai_write_showed = ime_service_keyboard_hint + "_ai_write_showed"

        private const val ime_service_keyboard_hint_ai_reply_showed = ime_service_keyboard_hint + "_ai_reply_showed"

        // The correction group uses its own root prefix rather than extending the keyboard prefix.
        private const val ime_service_correction = "ime_service_correction"

        private const val ime_service_correction_remember_caps_lock_state =
            ime_service_correction + "_remember_caps_lock_state"
        private const val ime_service_correction_auto_capitalization = ime_service_correction + "_auto_capitalization"

        private const val ime_service_correction_auto_space_punctuation =
            ime_service_correction + "_auto_space_punctuation"
        private const val ime_service_correction_double_space_period = ime_service_correction + "_double_space_period"

        // Gesture keys share this root, so a swipe-up key reads "ime_service_gestures_swipe_up".
        private const val ime_service_gestures = "ime_service_gestures"
        private const val ime_service_gestures_swipe_up = ime_service_gestures + "_swipe_up"
        private const val ime_service_gestures_swipe_down = ime_service_gestures + "_swipe_down"
        private const val ime_service_gestures_swipe_left = ime_service_gestures + "_swipe_left"
        private const val ime_service_gestures_swipe_right = ime_service_gestures + "_swipe_right"
        private const val ime_service_gestures__space_bar_swipe_up = ime_service_gestures + "__space_bar_swipe_up"
        private const val ime_service_gestures_space_bar_swipe_left = ime_service_gestures + "_space_bar_swipe_left"
        private const val ime_service_gestures_space_bar_swipe_right = ime_service_gestures + "_space_bar_swipe_right"
        private const val ime_service_gestures_space_bar_long_press = ime_service_gestures + "_space_bar_long_press"
        private const val ime_service_gestures_delete_key_swipe_left = ime_service_gestures + "_delete_key_swipe_left"
        private const val ime_service_gestures_delete_key_long_press = ime_service_gestures + "_delete_key_long_press"
        private const val ime_service_gestures_swipe_distance_threshold =
            ime_service_gestures + "_swipe_distance_threshold"
        private const val ime_service_gestures_swipe_velocity_threshold =
            ime_service_gestures + "_swipe_velocity_threshold"

        // Popup and appearance keys reuse the keyboard root, the same one the hint flags use.
        private const val ime_service_keyboard_number_row = ime_service_keyboard + "_number_row"
        private const val ime_service_keyboard_hinted_number_row_enabled =
            ime_service_keyboard + "_hinted_number_row_enabled"
        private const val ime_service_keyboard_hinted_number_row_mode =
            ime_service_keyboard + "_hinted_number_row_mode"
        private const val ime_service_keyboard_hinted_symbols_enabled =
            ime_service_keyboard + "_hinted_symbols_enabled"
        private const val ime_service_keyboard_hinted_symbols_mode =
            ime_service_keyboard + "_hinted_symbols_mode"
        private const val ime_service_keyboard_utility_key_enabled =
            ime_service_keyboard + "_utility_key_enabled"
        private const val ime_service_keyboard_utility_key_action =
            ime_service_keyboard + "_utility_key_action"
        private const val ime_service_keyboard_space_bar_language_display_enabled =
            ime_service_keyboard + "_space_bar_language_display_enabled"
        private const val ime_service_keyboard_font_size_multiplier_portrait =
            ime_service_keyboard + "_font_size_multiplier_portrait"
        private const val ime_service_keyboard_font_size_multiplier_landscape =
            ime_service_keyboard + "_font_size_multiplier_landscape"
        private const val ime_service_keyboard_landscape_input_ui_mode =
            ime_service_keyboard + "_landscape_input_ui_mode"
        private const val ime_service_keyboard__height_factor_portrait =
            ime_service_keyboard + "__height_factor_portrait"
        private const val ime_service_keyboard_height_factor_landscape =
            ime_service_keyboard + "_height_factor_landscape"
        private const val ime_service_keyboard__key_spacing_vertical =
            ime_service_keyboard + "__key_spacing_vertical"
        private const val ime_service_keyboard__key_spacing_horizontal =
            ime_service_keyboard + "__key_spacing_horizontal"
        private const val ime_service_keyboard__bottom_offset_portrait =
            ime_service_keyboard + "__bottom_offset_portrait"
        private const val ime_service_keyboard__bottom_offset_landscape =
            ime_service_keyboard + "__bottom_offset_landscape"
        // Prepending "ime_service_" to a value that already starts with it gives the doubled
        // stored name, which must be kept so saved values are found.
        private const val ime_service_ime_service_keyboard_popup_enabled =
            "ime_service_" + ime_service_keyboard + "_popup_enabled"
        private const val ime_service_keyboard__merge_hint_popups_enabled =
            ime_service_keyboard + "__merge_hint_popups_enabled"
        private const val ime_service_keyboard__long_press_delay =
            ime_service_keyboard + "__long_press_delay"
        // The experimental flag is stored under
        // "ime_service_keyboard__space_bar_switches_to_characters", with a double underscore.
        private const val ime_service_keyboard__space_bar_switches_to_characters =
            ime_service_keyboard + "__space_bar_switches_to_characters"
    }
}
