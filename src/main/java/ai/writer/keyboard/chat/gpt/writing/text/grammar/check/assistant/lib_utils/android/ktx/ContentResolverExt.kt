package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx
