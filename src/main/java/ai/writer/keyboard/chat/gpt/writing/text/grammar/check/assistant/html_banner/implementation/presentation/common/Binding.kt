/*
 * Builds a FragmentViewBindingDelegate whose factory binds requireView() on first read, so a read
 * before the fragment has a view throws.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this) { viewBindingFactory(requireView()) }
