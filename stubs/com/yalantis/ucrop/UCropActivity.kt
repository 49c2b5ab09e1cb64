// Stands in for uCrop's UCropActivity (com.yalantis.ucrop): crops the centred region of the asked aspect ratio without a crop screen.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.IOException

/**
 * Unlike uCrop, whose activity lets the user pick the crop, this one finishes at once, always
 * writes JPEG whatever compression format is asked, and its result holds only the output uri, not
 * uCrop's size, offset and ratio extras.
 */
class UCropActivity : Activity() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        try {
            val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI) ?: throw IOException("No input uri")
            val source = contentResolver.openInputStream(input)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode $input")
            // Without an aspect ratio the whole picture is kept.
            val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
            val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
            val ratio = if (ratioX > 0 && ratioY > 0) ratioX / ratioY else source.width.toFloat() / source.height
            var width = source.width
            var height = (width / ratio).toInt().coerceIn(1, source.height)
            if (height == source.height) width = (height * ratio).toInt().coerceIn(1, source.width)
            var cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
            val maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
            val maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                val scale = minOf(maxX.toFloat() / width, maxY.toFloat() / height)
                cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
            }
            val quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90)
            val stream = output?.let { contentResolver.openOutputStream(it) } ?: throw IOException("Cannot write $output")
            stream.use { cropped.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    companion object {
        const val NONE = 0
        const val SCALE = 1
        const val ROTATE = 2
        const val ALL = 3
    }
}
