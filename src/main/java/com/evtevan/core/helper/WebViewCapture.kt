/*
 * Renders the WebView page into a JPEG file and returns its path. capturePic measures and lays out
 * the view on the main thread, derives the capture height, switches to a software layer, and
 * passes the size to captureToFile, which draws onto one bitmap. It then restores the layer type
 * from the flag it recorded earlier. handleSplicing instead draws 2048-pixel slices, scrolling
 * before each, and stitches them together.
 */
package com.evtevan.core.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import com.evtevan.core.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import top.dratevex.common.helper.logWithPrefix
import top.dratevex.common.utils.BitmapUtils
import top.dratevex.common.utils.PathUtils
import kotlin.math.min

class WebViewCapture(
    private val webView: WebView,
    scale: Float
) {

    /**
     * The path is returned in every case; when capture fails or a size is not positive, nothing
     * usable may exist there, so callers should check for the file.
     */
    suspend fun capturePic(): String {
        var width = 0
        var height = 0
        var wasHardwareAccelerated = false
        withContext(Dispatchers.Main) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            // UNSPECIFIED specs let the view report its full natural size instead of one bounded
            // by its parent, and layout applies that size before drawing.
            webView.measure(widthSpec, heightSpec)
            webView.layout(
                0,
                0,
                webView.measuredWidth,
                webView.measuredHeight
            )
            // Example: contentHeight 3000 at scale 1.0 gives 3000 × 1.1 = 3300 pixels, while width
            // stays the measured width.
            width = webView.measuredWidth
            // 内容高度乘以 WebView 当前缩放比例再多加 0.1
            height =
                ((webView.contentHeight.toFloat()) * (webView.scale + 0.1f)).toInt()
            // Read before the layer switch so the restore step can choose HARDWARE or NONE.
            wasHardwareAccelerated = webView.isHardwareAccelerated
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // 使用软件渲染
        }
        val path = PathUtils.createUniquePath("jpg")
        try {
            // 截图高度最多取 20000
            captureToFile(width, min(height, 20000), path)
        } catch (e: Exception) {
            FileUtils.deleteFile(path)
            logWithPrefix(e, "webpage")
        }
        // Runs after the try block even when capture threw, so the view leaves the software layer.
        withContext(Dispatchers.Main) {
            webView.setLayerType(
                if (wasHardwareAccelerated)
                    View.LAYER_TYPE_HARDWARE else
                    View.LAYER_TYPE_NONE,
                null
            )
        }
        return path
    }

    private fun captureToFile(pageWidth: Int, height: Int, path: String) {
        try {
            // Non-positive sizes return without writing a file or logging anything.
            if (pageWidth <= 0) {
                return
            }
            if (height <= 0) {
                return
            }
            val bitmap = Bitmap.createBitmap(pageWidth, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Black shows wherever the WebView draws nothing, such as past the page end when the
            // extra 0.1 overshoots.
            canvas.drawColor(Color.BLACK)
            webView.draw(canvas)
            BitmapUtils.saveAsJpeg(bitmap, path)
            bitmap.recycle()
        } catch (e: Exception) {
            FileUtils.deleteFile(path)
            logWithPrefix(e, "webpage")
        }
    }

    private suspend fun handleSplicing(
        pageWidth: Int,
        totalHeight: Int,
        path: String
    ) {
        if (pageWidth <= 0) {
            return
        }
        if (totalHeight <= 0) {
            return
        }
        val fixedHeight = 2048
        // Ceiling division: totalHeight 5000 gives count 3, with slices of 2048, 2048 and 904
        // pixels.
        val count = (totalHeight + fixedHeight - 1) / fixedHeight
        val splitList = mutableListOf<Bitmap>()
        try {
            for (i in 0..<count) {
                val startY = i * fixedHeight
                val realHeight = minOf(fixedHeight, totalHeight - startY)
                val bitmap = Bitmap.createBitmap(pageWidth, realHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.clipRect(0, startY, pageWidth, startY + realHeight)
                // Shifting up by startY puts the page row at startY at the top of the slice
                // bitmap.
                canvas.translate(0f, -startY.toFloat())
                withContext(Dispatchers.Main) {
                    // Scroll, a one-second wait, and the draw all run on the main thread, so each
                    // slice adds about one second.
                    webView.scrollTo(0, startY)
                    // 滚动后等待 1 秒再绘制
                    delay(1 * 1000L)
                    webView.draw(canvas)
                }
                splitList.add(bitmap)
            }
            val bitmap2 = Bitmap.createBitmap(pageWidth, totalHeight, Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(bitmap2)
            // Each slice is drawn at the running sum of earlier slice heights, then recycled.
            canvas2.drawColor(Color.WHITE)
            var offsetY = 0
            splitList.forEach {
                canvas2.drawBitmap(it, 0f, offsetY.toFloat(), null)
                offsetY += it.height
                it.recycle()
            }
            BitmapUtils.saveAsJpeg(bitmap2, path)
            bitmap2.recycle()
        } catch (e: Exception) {
            FileUtils.deleteFile(path)
            splitList.forEach {
                it.recycle()
            }
        } finally {
            splitList.clear()
        }
    }

    companion object
}
