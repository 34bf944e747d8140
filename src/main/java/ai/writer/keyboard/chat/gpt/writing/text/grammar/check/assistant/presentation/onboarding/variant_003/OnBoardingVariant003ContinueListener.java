/*
 * Forwards a continue click to the onboarding view model as a one-based position taken from the
 * vpImages pager's current page.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.FragmentOnboarding003Binding;

import android.view.View;

public final class OnBoardingVariant003ContinueListener implements View.OnClickListener {

    public final OnBoardingVariant003Fragment fragment;

    public final FragmentOnboarding003Binding binding;

    public OnBoardingVariant003ContinueListener(OnBoardingVariant003Fragment fragment, FragmentOnboarding003Binding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {

        OnBoardingVariant003Fragment.Companion companion = OnBoardingVariant003Fragment.Companion;
        // The model is fetched from the fragment on each click, not cached in the listener.
        OnBoardingVariant003ViewModel model = fragment.getViewModel();
        // Adding 1 converts the pager's zero-based index, so a click while the second image (index
        // 1) is shown passes 2 to onContinueClick.
        int position = binding.vpImages.getCurrentItem() + 1;
        // The work runs in the view model's scope on the IO dispatcher supplied by the model.
        model.onContinueClick(position);
    }
}
