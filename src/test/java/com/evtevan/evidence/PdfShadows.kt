/*
 * Gives Robolectric tests a working PdfDocument and PdfRenderer. ShadowPdfDocument keeps one white
 * bitmap per startPage and serializes them all in writeTo. ShadowPdfRenderer parses such a file
 * back by locating each JPEG stream, and each ShadowPdfRendererPage takes its bitmap from its
 * renderer's decoded list by index. Reading works only for files whose image dictionaries end
 * exactly as writeTo writes them.
 */
package com.evtevan.evidence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow

/*
 * Android's PDF engine is native and the host has none: these shadows draw each page on a bitmap and write
 * it as a real PDF page holding that picture (one DCT image per page), and read such files back.
 */

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * Pages are kept in start order, and close() does not clear them.
     */
    private val pages = ArrayList<Bitmap>()

    @Implementation
    protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        pages += bitmap
        // Page's constructor is not public, so reflection builds a real Page whose Canvas draws
        // into the page's bitmap.
        return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(Canvas(bitmap), info)
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) = Unit

    @Implementation
    protected fun close() = Unit

    @Implementation
    protected fun writeTo(out: OutputStream) {
        val pdf = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        // Objects are numbered from 1 in write order, and each one's byte offset is recorded for
        // the xref table.
        fun obj(dict: String, stream: ByteArray? = null) {
            offsets += pdf.size()
            pdf.write("${offsets.size} 0 obj\n$dict".toByteArray())
            if (stream != null) pdf.write("\nstream\n".toByteArray() + stream + "\nendstream".toByteArray())
            pdf.write("\nendobj\n".toByteArray())
        }
        pdf.write("%PDF-1.4\n".toByteArray())
        obj("<</Type/Catalog/Pages 2 0 R>>")
        // The catalog is object 1 and the page tree is object 2. Each page then takes three
        // numbers from 3 on (page, image, contents), so page index 1 uses 6, 7 and 8.
        obj("<</Type/Pages/Kids[${pages.indices.joinToString(" ") { "${3 + 3 * it} 0 R" }}]/Count ${pages.size}>>")
        pages.forEachIndexed { i, b ->
            val n = 3 + 3 * i
            obj("<</Type/Page/Parent 2 0 R/MediaBox[0 0 ${b.width} ${b.height}]/Resources<</XObject<</Im0 ${n + 1} 0 R>>>>/Contents ${n + 2} 0 R>>")
            // Quality 100 keeps the re-read page as close to the drawn bitmap as JPEG allows.
            val jpeg = ByteArrayOutputStream().also { b.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
            obj("<</Type/XObject/Subtype/Image/Width ${b.width}/Height ${b.height}/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/DCTDecode/Length ${jpeg.size}>>", jpeg)
            // The cm matrix scales the unit-square image to the page size, so the image fills the
            // MediaBox.
            val draw = "q ${b.width} 0 0 ${b.height} 0 0 cm /Im0 Do Q".toByteArray()
            obj("<</Length ${draw.size}>>", draw)
        }
        val xref = pdf.size()
        // Entry 0 is the required free entry, hence offsets.size + 1. Each offset is zero-padded
        // to ten digits, so 9 is written as 0000000009.
        pdf.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { pdf.write("%010d 00000 n \n".format(it).toByteArray()) }
        pdf.write("trailer\n<</Size ${offsets.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        out.write(pdf.toByteArray())
    }
}

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    lateinit var renderer: PdfRenderer
    lateinit var pages: List<Bitmap>

    @Implementation
    protected fun __constructor__(fd: ParcelFileDescriptor) {
        val pdf = FileInputStream(fd.fileDescriptor).readBytes()
        // ISO-8859-1 maps each byte to one char, so match positions in the text equal byte offsets
        // in pdf.
        val text = String(pdf, Charsets.ISO_8859_1)
        pages = Regex("/Filter/DCTDecode/Length (\\d+)>>\nstream\n").findAll(text).map {
            // Decoding starts right after "stream\n" and reads exactly the declared Length bytes.
            BitmapFactory.decodeByteArray(pdf, it.range.last + 1, it.groupValues[1].toInt())
        }.toList()
    }

    @Implementation
    protected fun getPageCount() = pages.size

    /**
     * Passing the renderer lets the page shadow find the decoded pictures.
     */
    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = PdfRenderer.Page::class.java
        .getDeclaredConstructor(PdfRenderer::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
        .newInstance(renderer, index)

    @Implementation
    protected fun close() = Unit
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    private lateinit var picture: Bitmap

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        picture = Shadow.extract<ShadowPdfRenderer>(renderer).pages[index]
    }

    @Implementation
    protected fun getWidth() = picture.width

    @Implementation
    protected fun getHeight() = picture.height

    @Implementation
    protected fun render(dest: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {
        // Scales the whole picture to the destination bitmap; clip, transform and mode are not
        // used.
        Canvas(dest).drawBitmap(picture, null, Rect(0, 0, dest.width, dest.height), null)
    }

    @Implementation
    protected fun close() = Unit
}
