package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io

import app.di.KoinModuleLambda
import kotlinx.serialization.json.Json

/**
 * The keyboard's JSON files: the key type goes under "$", and keys without it are text keys
 * (app/di/KoinModuleLambda case 27).
 */
val json = Json { KoinModuleLambda(27)(this) }
