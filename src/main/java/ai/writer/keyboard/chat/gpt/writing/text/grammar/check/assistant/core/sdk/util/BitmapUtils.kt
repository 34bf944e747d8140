package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Loads the image at url into this view through Glide's disk cache, showing placehold until it is
 * ready. The callback gets true once the image is shown.
 */
fun ImageView.setDrawableFromDiskCached(
    url: String,
    @DrawableRes placehold: Int,
    callback: ((Boolean) -> Unit)? = null,
) {
    Glide.with(this)
        .load(url)
        .placeholder(placehold)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(DiskCachedDrawableTarget(this, callback))
}
