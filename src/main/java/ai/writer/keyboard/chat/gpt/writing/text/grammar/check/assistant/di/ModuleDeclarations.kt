package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di

import app.di.KoinModuleLambda
import org.koin.core.module.Module

/*
 * The declaration functions that AppModule, KeyboardModule, ObserverModule and ViewModelModule wrap:
 * each one's definitions are its case in app/di/KoinModuleLambda.
 */

fun appModule(module: Module) {
    KoinModuleLambda(15)(module)
}

fun appModule2(module: Module) {
    KoinModuleLambda(17)(module)
}

fun appModule3(module: Module) {
    KoinModuleLambda(16)(module)
}

fun keyboardModule(module: Module) {
    KoinModuleLambda(18)(module)
}

fun observerModule(module: Module) {
    KoinModuleLambda(19)(module)
}

fun viewModelModule(module: Module) {
    KoinModuleLambda(20)(module)
}
