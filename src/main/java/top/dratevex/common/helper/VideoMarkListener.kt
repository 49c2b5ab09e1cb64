/*
 * A Glide listener that hands the loaded drawable to the supplied ImageView itself. Both callbacks
 * return true, so Glide treats the result as handled and never updates the target on success or
 * shows an error drawable on failure. A failed load keeps whatever the view already shows.
 */
package top.dratevex.common.helper

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class VideoMarkListener(private val imageView: ImageView) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageDrawable(resource)
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        return true
    }
}
