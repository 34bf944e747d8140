/*
 * Opens one of two legal documents from the onboarding screen. On click it asks the view model's
 * GDPR interactor for a URI and posts an OpenWebBrowserEvent carrying that URI back to the same
 * view model.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002;

import android.net.Uri;
import android.view.View;

public final class OnBoardingVariant002LinkListener implements View.OnClickListener {

    /**
     * Set once at construction; only 0 selects the privacy policy, and every other value,
     * negatives included, falls to the terms-of-use branch.
     */
    public final int linkType;

    public final OnBoardingVariant002Fragment fragment;

    public OnBoardingVariant002LinkListener(OnBoardingVariant002Fragment fragment, int linkType) {
        this.linkType = linkType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (linkType) {

            case 0: {
                OnBoardingVariant002Fragment.Companion companion = OnBoardingVariant002Fragment.Companion;
                OnBoardingVariant002ViewModel model = fragment.getViewModel();
                Uri uri = model.getGdprInteractor().getPrivacyPolicyUri();
                model.post(new OnBoardingVariant002ViewModel.Event.OpenWebBrowserEvent(uri));
                break;
            }

            // Any linkType other than 0 lands here, so 1 and 7 both open the terms-of-use URI.
            default: {
                OnBoardingVariant002Fragment.Companion companion = OnBoardingVariant002Fragment.Companion;
                OnBoardingVariant002ViewModel model = fragment.getViewModel();
                Uri uri = model.getGdprInteractor().getTermsOfUseUri();
                model.post(new OnBoardingVariant002ViewModel.Event.OpenWebBrowserEvent(uri));
                break;
            }
        }
    }
}
