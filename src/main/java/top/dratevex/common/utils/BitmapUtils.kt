package top.dratevex.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    /**
     * Cut center from a bitmap. The bitmap will be recycled inside. (Notice: Bitmap 居中裁剪)
     *
     * If your logic needs to keep the original bitmap, you can copy a bitmap to use.
     *
     * @param bm           Original bitmap. (待裁剪图)
     * @param targetWidth  The cut target bitmap width. (裁剪目标宽度)
     * @param targetHeight The cut target bitmap height. (裁剪目标高度)
     * @return The cut success bitmap.
     */
    fun cropCenter(bm: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // Offsets split the size difference evenly, e.g. a 1200x900 source cropped to 800x800
        // gives left 200, top 50.
        val left = (bm.width - targetWidth) / 2
        val top = (bm.height - targetHeight) / 2
        val source = Rect(left, top, left + targetWidth, top + targetHeight)
        val width = source.width()
        val height = source.height()
        val dest = Rect(0, 0, width, height)
        val target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        canvas.drawBitmap(bm, source, dest, null)
        // The source is recycled only after drawing into the new bitmap, so callers must not use
        // it after this call.
        bm.recycle()
        return target
    }

    /**
     * 图片按比例缩放到 1000x1414，原图会被回收
     * @param b
     * @return Bitmap
     */
    fun scaleToStandardSize(b: Bitmap): Bitmap {
        var newBitmap = b

        // 计算缩放比例
        if (newBitmap.width != 1000){

            //A4纸张方向
            val newWidth = 1000;
            val newHeight = 1414;

            // Width and height factors are computed separately, so the aspect ratio is not kept,
            // e.g. 2000x2000 gives 0.5 and about 0.707.
            val scaleWidth = (newWidth + 0.0) / newBitmap.width
            val scaleHeight = (newHeight + 0.0) / newBitmap.height

            // 取得想要缩放的matrix参数
            var m = Matrix();
            m.postScale(1.toFloat() * scaleWidth.toFloat(), 1.toFloat() * scaleHeight.toFloat())

            val newBM: Bitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.width, newBitmap.height, m, true)

            // The source may only be recycled after createBitmap has read from it.
            newBitmap.recycle()
            newBitmap = newBM;
        }

        return newBitmap;
    }

    /**
     * Save bitmap to path, and the quality is 80.
     *
     * This method will recycle the bitmap inside. You can copy the bitmap for other use.
     *
     * @param b    A bitmap.
     * @param path File path of the jpeg.(保存地址)
     */
    fun saveAsJpeg(b: Bitmap, path: String) {
        // Every path shown, including the caught failures, recycles the bitmap.
        try {
            val fileOutputStream = FileOutputStream(path)
            // JPEG quality is fixed at 80.
            b.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
            try {
                fileOutputStream.close()
                b.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
                b.recycle()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            b.recycle()
        }
    }
}
