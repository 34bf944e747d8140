/*
 * Gives typed, final access to the views of the fragment_onboarding_002 layout. inflate creates
 * the layout and passes its root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when all five are found, so every public field of a returned
 * instance is non-null. getRoot returns the LinearLayout root for the caller to display.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentOnboarding002Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView tvTermsPrivacyText;

  @NonNull
  public final TextView tvContinue;

  private FragmentOnboarding002Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager,
      @NonNull TextView tvTermsPrivacyText,
      @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.tvTermsPrivacyText = tvTermsPrivacyText;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding002Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate with true would return parent, not the new root that
    // bind needs; parent still supplies the layout params. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_onboarding_002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding002Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming that view, and the code after
    // the block reports it. For example, if ivLogo is found but tvTitle is not, the message names
    // tvTitle.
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tvTermsPrivacyText;
      TextView tvTermsPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPrivacyText == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      return new FragmentOnboarding002Binding((LinearLayout) rootView, ivLogo, tvTitle, viewPager, tvTermsPrivacyText, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
