/*
 * Routes clicks on the options screen to the view model by an integer action code fixed at
 * construction, so one class serves many buttons. Each click fetches the view model from the
 * fragment afresh. Codes 0 to 12 call matching view model handlers, and codes 2 and 3 also post an
 * event. Codes 13 and 14 only post an event, and any other code navigates up, falling back to the
 * activity's back dispatcher.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;


public final class OptionsClickListener implements View.OnClickListener {
    /**
     * The action code checked by onClick. Values outside 0 to 14, such as 15 or -1, take the
     * navigate-up branch.
     */
    public final int action;
    public final OptionsFragment fragment;

    public OptionsClickListener(OptionsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Codes are compared in turn and the first match wins; each early branch returns right
        // after its handler.
        int i = this.action;
        if (i == 0) {
            OptionsViewModel onOpenAiPresetsClicked = this.fragment.getViewModel();
            onOpenAiPresetsClicked.onOpenAiPresetsClicked();
            return;
        }
        if (i == 1) {
            OptionsViewModel onPurchasesInfoClicked = this.fragment.getViewModel();
            onPurchasesInfoClicked.onPurchasesInfoClicked();
            return;
        }
        if (i == 2) {
            OptionsViewModel onResetConsentClicked = this.fragment.getViewModel();
            // The event is posted before the launch, so it goes out even if the launched work
            // later fails or is cancelled.
            onResetConsentClicked.post(OptionsViewModel.Event.ResetConsent.INSTANCE);
            onResetConsentClicked.onResetConsentClicked();
            return;
        }
        if (i == 3) {
            // Unlike code 2, the handler runs here before the event is posted.
            OptionsViewModel onOpenKeyboardGalleryThemesClick = this.fragment.getViewModel();
            onOpenKeyboardGalleryThemesClick.onOpenKeyboardGalleryThemesClick();
            onOpenKeyboardGalleryThemesClick.post(OptionsViewModel.Event.OpenKeyboardGalleryThemesEvent.INSTANCE);
            return;
        }
        if (i == 4) {
            OptionsViewModel onPrivacyPolicyClick = this.fragment.getViewModel();
            onPrivacyPolicyClick.onPrivacyPolicyClick();
            return;
        }
        if (i == 5) {
            OptionsViewModel onShareClick = this.fragment.getViewModel();
            onShareClick.onShareClick();
            return;
        }
        if (i == 6) {
            OptionsViewModel onSupportClick = this.fragment.getViewModel();
            onSupportClick.onSupportClick();
            return;
        }
        if (i == 7) {
            OptionsViewModel onRateUsClick = this.fragment.getViewModel();
            onRateUsClick.onRateUsClick();
            return;
        }
        if (i == 8) {
            OptionsViewModel onTermsOfUseClick = this.fragment.getViewModel();
            onTermsOfUseClick.onTermsOfUseClick();
            return;
        }
        if (i == 9) {
            OptionsViewModel onCancelTestSubscriptions = this.fragment.getViewModel();
            onCancelTestSubscriptions.onCancelTestSubscriptions();
            return;
        }
        if (i == 10) {
            OptionsViewModel onCopyFirebaseTokenClicked = this.fragment.getViewModel();
            onCopyFirebaseTokenClicked.onCopyFirebaseTokenClicked();
            return;
        }
        if (i == 11) {
            OptionsViewModel onCopyQonversionUserIdClicked = this.fragment.getViewModel();
            onCopyQonversionUserIdClicked.onCopyQonversionUserIdClicked();
            return;
        }
        if (i == 12) {
            OptionsViewModel onCopyFirebaseInstanceClicked = this.fragment.getViewModel();
            onCopyFirebaseInstanceClicked.onCopyFirebaseInstanceClicked();
        } else if (i == 13) {
            OptionsViewModel onOpenReplacementsClick = this.fragment.getViewModel();
            // Code 13 posts the Latin layout event without calling any view model handler.
            onOpenReplacementsClick.post(OptionsViewModel.Event.OpenLatinLayoutEvent.INSTANCE);
        } else if (i != 14) {
            // Navigate up, falling back to the activity's back handling
            Fragment fragment = this.fragment;
            // navigateUp returns false when the controller has nowhere to go up to. Only then is
            // the activity's back dispatcher asked to handle back, so one click never does both.
            if (!FragmentKt.findNavController(fragment).navigateUp()) {
                ComponentActivity activity = fragment.getActivity();
                // getActivity is null once the fragment is detached, in which case this click does
                // nothing.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
            }
        } else {
            OptionsViewModel onShowPrivacyOptionsClick = this.fragment.getViewModel();
            // Code 14 posts the privacy options form event without calling any view model handler.
            onShowPrivacyOptionsClick.post(OptionsViewModel.Event.ShowPrivacyOptionsForm.INSTANCE);
        }
    }
}
