package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes no view fields and has no constructor taking views.
 */
public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  @Override
  public final View getRoot() {
    throw null;
  }
}
