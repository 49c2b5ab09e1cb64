// Stands in for BigImageViewPager's ImagePreview (cc.shinichi.library, not served): opens one image file full screen.
package cc.shinichi.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import cc.shinichi.library.view.ImagePreviewActivity
import cc.shinichi.library.view.listener.OnPageFinishListener
import java.lang.ref.WeakReference

class ImagePreview private constructor() {
    private var contextReference: WeakReference<Context>? = null
    internal var image: String? = null
        private set
    internal var onPageFinishListener: OnPageFinishListener? = null
        private set

    fun setContext(context: Context): ImagePreview = apply { contextReference = WeakReference(context) }

    fun setImage(image: String): ImagePreview = apply { this.image = image }

    /** The preview has no drag gesture, so there is nothing to switch. */
    fun setEnableDragClose(@Suppress("UNUSED_PARAMETER") enableDragClose: Boolean): ImagePreview = this

    fun setOnPageFinishListener(onPageFinishListener: OnPageFinishListener): ImagePreview =
        apply { this.onPageFinishListener = onPageFinishListener }

    fun start() {
        val context = checkNotNull(contextReference?.get()) { "You must call 'setContext(Context)' first!" }
        checkNotNull(image) { "Do you forget to call 'setImage(String)'?" }
        val intent = Intent(context, ImagePreviewActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Called when the preview closes, so the next caller starts from a clean instance. */
    internal fun reset() {
        contextReference = null
        image = null
        onPageFinishListener = null
    }

    companion object {
        @get:JvmName("instance")
        val instance: ImagePreview by lazy { ImagePreview() }

        @JvmStatic
        fun getInstance(): ImagePreview = instance
    }
}
