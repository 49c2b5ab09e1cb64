// Stands in for BigImageViewPager's ImagePreviewActivity (cc.shinichi.library, not served): shows the image; a tap closes it.
package cc.shinichi.library.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide

class ImagePreviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A plain ImageView with no zoom or paging, unlike the library's preview, which pages and
        // zooms.
        val imageView = ImageView(this).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finish() }
        }
        setContentView(imageView)
        Glide.with(this).load(ImagePreview.instance.image).into(imageView)
    }

    override fun finish() {
        super.finish()
        ImagePreview.instance.onPageFinishListener?.onPageFinish(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) ImagePreview.instance.reset()
    }
}
