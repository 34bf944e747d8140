package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.main

import android.content.Context

/**
 * Keeps the Context privately; exposes no members.
 */
class MainRouter(private val context: Context)
