/*
 * Sends the user from onboarding to a web info screen for a legal document. Each click picks a URI
 * from the GDPR interactor according to linkType and posts it to the view model as a
 * ToWebInfoScreenEvent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003;

import android.view.View;

public final class OnBoardingVariant003LinkListener implements View.OnClickListener {

    /**
     * Only the value 0 is tested; any other number, such as 1 or 2, acts as a request for the
     * terms of use.
     */
    public final int linkType;

    public final OnBoardingVariant003Fragment fragment;

    public OnBoardingVariant003LinkListener(OnBoardingVariant003Fragment fragment, int linkType) {

        this.linkType = linkType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (linkType) {

            case 0: {
                OnBoardingVariant003Fragment.Companion companion = OnBoardingVariant003Fragment.Companion;
                OnBoardingVariant003ViewModel model = fragment.getViewModel();
                model.post(new OnBoardingVariant003ViewModel.Event.ToWebInfoScreenEvent(model.getGdprInteractor().getPrivacyPolicyUri()));
                break;
            }
            default: {
                OnBoardingVariant003Fragment.Companion companion = OnBoardingVariant003Fragment.Companion;
                OnBoardingVariant003ViewModel model = fragment.getViewModel();
                model.post(new OnBoardingVariant003ViewModel.Event.ToWebInfoScreenEvent(model.getGdprInteractor().getTermsOfUseUri()));
                break;
            }
        }
    }
}
