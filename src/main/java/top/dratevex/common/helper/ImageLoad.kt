/*
 * Glide extensions that load a resource id, URL or any model into the receiving ImageView. Each
 * applies its own shape: a rounded GIF, a rounded bitmap, a center-cropped and rounded image with
 * an optional placeholder, or a circle crop.
 */
package top.dratevex.common.helper

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * dontTransform clears any earlier transformations, and the transform call that follows then sets
 * RoundedCorners as the only one.
 */
fun ImageView.loadRoundedGif(resId: Int?) {
    Glide.with(this)
        .asGif()
        .load(resId as Any?)
        .apply(RequestOptions().dontTransform().transform(RoundedCorners(1)))
        .into(this)
}

fun ImageView.loadRoundedImage(model: Any?) {
    Glide.with(this)
        .load(model)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(1)))
        .into(this)
}

/**
 * transform(CenterCrop(), RoundedCorners(1)) runs in order: first crop to fill the view, then
 * round the cropped corners.
 */
fun ImageView.loadCroppedImage(model: Any?, @DrawableRes placeholderResId: Int? = null) {
    Glide.with(this)
        .load(model)
        .apply(
            RequestOptions()
                .dontAnimate()
                .dontTransform()
                .transform(CenterCrop(), RoundedCorners(1))
                .apply {
                    // Only a non-null id is used, and it serves both as the image while loading
                    // and as the image after a failed load.
                    if (placeholderResId != null) {
                        placeholder(placeholderResId)
                        error(placeholderResId)
                    }
                }
        )
        .into(this)
}

fun ImageView.loadCircleImage(url: String?, @DrawableRes placeholderResId: Int?) {
    // A null, empty or whitespace-only url skips Glide and sets the placeholder at once. Both
    // branches apply !! to placeholderResId, so callers must pass a non-null id.
    if (url.isNullOrBlank()) {
        // 直接显示占位图（同步）
        setImageResource(placeholderResId!!)
    } else {
        // 加载网络图，带 placeholder 和 circleCrop
        Glide.with(this)
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(placeholderResId!!)
                    .circleCrop()
            )
            .into(this)
    }
}
