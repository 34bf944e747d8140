package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.main

import android.content.Context

/**
 * Holds the application Context for the navigators.
 */
class MainRouter(val context: Context)
