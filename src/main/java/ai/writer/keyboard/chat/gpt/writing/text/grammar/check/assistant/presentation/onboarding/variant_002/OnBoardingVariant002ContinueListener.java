/*
 * Handles a click on the onboarding continue control. It reads the pager's current page and turns
 * it into a one-based position. It then hands BuildersKt.c the view model's scope, the model's IO
 * dispatcher and a new OnBoardingVariant002ViewModel$onContinueClick$1 built from that position
 * and the model.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.FragmentOnboarding002Binding;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

public final class OnBoardingVariant002ContinueListener implements View.OnClickListener {

    public final OnBoardingVariant002Fragment fragment;

    public final FragmentOnboarding002Binding binding;

    public OnBoardingVariant002ContinueListener(OnBoardingVariant002Fragment fragment, FragmentOnboarding002Binding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingVariant002Fragment.Companion companion = OnBoardingVariant002Fragment.Companion;
        // The view model is looked up through the fragment on every click rather than kept in a
        // field.
        OnBoardingVariant002ViewModel model = fragment.getViewModel();
        // getCurrentItem is zero-based, so the first page yields 1 and the third page (index 2)
        // yields 3.
        int position = binding.viewPager.getCurrentItem() + 1;
        BuildersKt.c(ViewModelKt.getViewModelScope(model), model.dispatcherProvider.getIo(), null, new OnBoardingVariant002ViewModel$onContinueClick$1(position, model, null), 2);
    }
}
