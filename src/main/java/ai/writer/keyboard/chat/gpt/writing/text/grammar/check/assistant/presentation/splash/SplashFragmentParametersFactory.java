/*
 * Supplies Koin parameters for the splash screen: each invoke reads the fragment's arguments
 * afresh and packs openInapp and source, in that order, into a parameters holder.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class SplashFragmentParametersFactory implements Function0 {

    public final SplashFragment fragment;

    public SplashFragmentParametersFactory(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(fragment.getArgs().getOpenInapp(), fragment.getArgs().getSource());
    }
}
