/*
 * Gives typed access to the six required child views of the fragment_onboarding_004 layout; the
 * last one is a Button, where the other onboarding bindings use a TextView. inflate creates the
 * layout and delegates to bind. bind resolves the children by id in order and throws
 * NullPointerException on the first one absent. Only a full set reaches the private constructor,
 * so no public field of a returned binding is null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentOnboarding004Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpImages;

  @NonNull
  public final DotsIndicator diProgress;

  @NonNull
  public final TextView tvTermsPrivacyText;

  /**
   * Looked up as a Button, so the view with this id must be a Button or a subclass. Otherwise the
   * generic result of findChildViewById fails the assignment with ClassCastException.
   */
  @NonNull
  public final Button btnContinue;

  private FragmentOnboarding004Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpImages,
      @NonNull DotsIndicator diProgress,
      @NonNull TextView tvTermsPrivacyText,
      @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.vpImages = vpImages;
    this.diProgress = diProgress;
    this.tvTermsPrivacyText = tvTermsPrivacyText;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding004Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new root instead of parent,
    // which bind requires. Attaching happens afterwards, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding004Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that returned null. For example, if the first four
    // views exist but tvTermsPrivacyText does not, the exception names tvTermsPrivacyText and
    // btnContinue is never searched.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpImages;
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      id = R.id.diProgress;
      DotsIndicator diProgress = ViewBindings.findChildViewById(rootView, id);
      if (diProgress == null) {
        break missingId;
      }

      id = R.id.tvTermsPrivacyText;
      TextView tvTermsPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPrivacyText == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentOnboarding004Binding((LinearLayout) rootView, ivLogo, tvTitle, vpImages, diProgress, tvTermsPrivacyText, btnContinue);
    }
    // The id is turned into its resource name so the failure message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
