/*
 * Turns a continue click into a call to onContinueClick on the fragment's view model, passing the
 * vpImages pager's current page as a one-based position.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.FragmentOnboarding004Binding;

import android.view.View;

public final class OnBoardingVariant004ContinueListener implements View.OnClickListener {

    public final OnBoardingVariant004Fragment fragment;

    public final FragmentOnboarding004Binding binding;

    public OnBoardingVariant004ContinueListener(OnBoardingVariant004Fragment fragment, FragmentOnboarding004Binding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {

        OnBoardingVariant004Fragment.Companion companion = OnBoardingVariant004Fragment.Companion;
        OnBoardingVariant004ViewModel model = fragment.getViewModel();
        // A pager showing its first image (index 0) yields 1, so positions start at 1, not 0.
        int position = binding.vpImages.getCurrentItem() + 1;
        // The model handles the click in its own scope.
        model.onContinueClick(position);
    }
}
