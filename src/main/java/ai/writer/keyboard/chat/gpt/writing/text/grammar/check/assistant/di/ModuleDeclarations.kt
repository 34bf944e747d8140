package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di

import org.koin.core.module.Module

/*
 * The declaration functions that AppModule, KeyboardModule, ObserverModule and ViewModelModule wrap.
 * Each one's definitions are its case in app/di/KoinModuleLambda, joined here as that area comes
 * into the build.
 */

fun appModule(module: Module) {
}

fun appModule2(module: Module) {
}

fun appModule3(module: Module) {
}

fun keyboardModule(module: Module) {
}

fun observerModule(module: Module) {
}

fun viewModelModule(module: Module) {
}
