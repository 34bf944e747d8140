package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import kotlinx.coroutines.BuildersKt;

/**
 * One listener class serves every options row. Each row gets its own instance, and the action code
 * fixed at construction picks the branch.
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final int action;
    public final OptionsFragment fragment;

    /**
     * The fragment comes first and the code second. The code is not range-checked, so an unknown
     * value is not an error.
     */
    public OptionsClickListener(OptionsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Codes 0 to 12 return early, and 13 and 14 run to the end. Any other value, negative or
        // above 14, takes the navigate-up branch.
        int i = this.action;
        if (i == 0) {
            OptionsViewModel onOpenAiPresetsClicked = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onOpenAiPresetsClicked), onOpenAiPresetsClicked.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onOpenAiPresetsClicked$1(onOpenAiPresetsClicked, null), 2);
            return;
        }
        if (i == 1) {
            OptionsViewModel onPurchasesInfoClicked = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onPurchasesInfoClicked), onPurchasesInfoClicked.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onPurchasesInfoClicked$1(onPurchasesInfoClicked, null), 2);
            return;
        }
        if (i == 2) {
            OptionsViewModel onResetConsentClicked = this.fragment.getViewModel();
            // The event is posted before the launch, so it goes out even if the launched work
            // later fails or is cancelled. This launch passes no dispatcher, unlike most branches.
            onResetConsentClicked.post(OptionsViewModel.Event.ResetConsent.INSTANCE);
            BuildersKt.c(ViewModelKt.getViewModelScope(onResetConsentClicked), null, null, new OptionsViewModel$onResetConsentClicked$1(onResetConsentClicked, null), 3);
            return;
        }
        if (i == 3) {
            OptionsViewModel onOpenKeyboardGalleryThemesClick = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onOpenKeyboardGalleryThemesClick), onOpenKeyboardGalleryThemesClick.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onOpenKeyboardGalleryThemesClick$1(onOpenKeyboardGalleryThemesClick, null), 2);
            // Here the launch comes before the post, the reverse of the reset-consent branch.
            onOpenKeyboardGalleryThemesClick.post(OptionsViewModel.Event.OpenKeyboardGalleryThemesEvent.INSTANCE);
            return;
        }
        if (i == 4) {
            OptionsViewModel onPrivacyPolicyClick = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onPrivacyPolicyClick), onPrivacyPolicyClick.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onPrivacyPolicyClick$1(onPrivacyPolicyClick, null), 2);
            return;
        }
        if (i == 5) {
            OptionsViewModel onShareClick = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onShareClick), onShareClick.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onShareClick$1(onShareClick, null), 2);
            return;
        }
        if (i == 6) {
            OptionsViewModel onSupportClick = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onSupportClick), onSupportClick.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onSupportClick$1(onSupportClick, null), 2);
            return;
        }
        if (i == 7) {
            OptionsViewModel onRateUsClick = this.fragment.getViewModel();
            // Like the reset-consent branch, this launch passes no dispatcher.
            BuildersKt.c(ViewModelKt.getViewModelScope(onRateUsClick), null, null, new OptionsViewModel$onRateUsClick$1(onRateUsClick, null), 3);
            return;
        }
        if (i == 8) {
            OptionsViewModel onTermsOfUseClick = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onTermsOfUseClick), onTermsOfUseClick.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onTermsOfUseClick$1(onTermsOfUseClick, null), 2);
            return;
        }
        if (i == 9) {
            OptionsViewModel onCancelTestSubscriptions = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onCancelTestSubscriptions), onCancelTestSubscriptions.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onCancelTestSubscriptions$1(onCancelTestSubscriptions, null), 2);
            return;
        }
        if (i == 10) {
            OptionsViewModel onCopyFirebaseTokenClicked = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onCopyFirebaseTokenClicked), onCopyFirebaseTokenClicked.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onCopyFirebaseTokenClicked$1(onCopyFirebaseTokenClicked, null), 2);
            return;
        }
        if (i == 11) {
            OptionsViewModel onCopyQonversionUserIdClicked = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onCopyQonversionUserIdClicked), onCopyQonversionUserIdClicked.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onCopyQonversionUserIdClicked$1(onCopyQonversionUserIdClicked, null), 2);
            return;
        }
        if (i == 12) {
            OptionsViewModel onCopyFirebaseInstanceClicked = this.fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(onCopyFirebaseInstanceClicked), onCopyFirebaseInstanceClicked.dispatcherProvider.dispatcher(), null, new OptionsViewModel$onCopyFirebaseInstanceClicked$1(onCopyFirebaseInstanceClicked, null), 2);
        } else if (i == 13) {
            OptionsViewModel onOpenReplacementsClick = this.fragment.getViewModel();
            // Code 13 only posts the Latin layout event; no coroutine is launched.
            onOpenReplacementsClick.post(OptionsViewModel.Event.OpenLatinLayoutEvent.INSTANCE);
        } else if (i != 14) {
            // Navigate up, falling back to the activity's back handling
            Fragment fragment = this.fragment;
            // The activity's back dispatcher is used only when the nav controller call returns
            // false. With no activity or no dispatcher, the click does nothing.
            if (!FragmentKt.findNavController(fragment).m()) {
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.b();
                    }
                }
            }
        } else {
            // Only code 14 reaches this branch; it posts the privacy options event and launches
            // nothing.
            OptionsViewModel onShowPrivacyOptionsClick = this.fragment.getViewModel();
            onShowPrivacyOptionsClick.post(OptionsViewModel.Event.ShowPrivacyOptionsForm.INSTANCE);
        }
    }
}
