/*
 * Routes a tap on a legal link to a navigation event. The listener reads a URI from the view
 * model's GDPR interactor and posts a ToWebInfoScreenEvent carrying it to that same view model.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004;

import android.view.View;

public final class OnBoardingVariant004LinkListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 means privacy policy, and any other value means terms of use.
     */
    public final int linkType;

    public final OnBoardingVariant004Fragment fragment;

    public OnBoardingVariant004LinkListener(OnBoardingVariant004Fragment fragment, int linkType) {
        this.linkType = linkType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (linkType) {

            case 0: {
                OnBoardingVariant004Fragment.Companion companion = OnBoardingVariant004Fragment.Companion;
                OnBoardingVariant004ViewModel model = fragment.getViewModel();
                model.post(new OnBoardingVariant004ViewModel.Event.ToWebInfoScreenEvent(model.getGdprInteractor().getPrivacyPolicyUri()));
                break;
            }

            // Reached for every linkType except 0, for example 1 or -1.
            default: {
                OnBoardingVariant004Fragment.Companion companion = OnBoardingVariant004Fragment.Companion;
                OnBoardingVariant004ViewModel model = fragment.getViewModel();
                model.post(new OnBoardingVariant004ViewModel.Event.ToWebInfoScreenEvent(model.getGdprInteractor().getTermsOfUseUri()));
                break;
            }
        }
    }
}
