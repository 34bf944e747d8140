/*
 * A Glide target for an ImageView that puts the placeholder, the loaded drawable or the cleared
 * placeholder into the view, and reports the outcome through the optional callback: true after a
 * drawable is shown, false when the load fails or the target is cleared.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import timber.log.Timber

class DiskCachedDrawableTarget(
        private val imageView: ImageView,
        private val callback: ((Boolean) -> Unit)?,
) : CustomViewTarget<ImageView, Drawable>(imageView) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        Timber.d("setBackgroundFromDiskCached(): onResourceReady ${resource}")
        imageView.setImageDrawable(resource)

        callback?.invoke(true)
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        Timber.d("setBackgroundFromDiskCached(): onResourceCleared ${placeholder}")
        imageView.setImageDrawable(placeholder)

        callback?.invoke(false)
    }

    /**
     * The error drawable is only logged and not set, so the view keeps whatever it last showed.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        Timber.d("setBackgroundFromDiskCached(): onLoadFailed ${errorDrawable}")
        callback?.invoke(false)
    }
}
