/*
 * Builds a certificate PDF for a stored piece of evidence. getCert skips all work when the PDF for
 * the hash already exists; otherwise it polls a remote endpoint through fetchCertInfo on a
 * background coroutine until certificate data arrives. createCertBitmap paints that data, a
 * cropped background image and a QR code of the query URL onto a 1000 by 1414 bitmap, which
 * getCert then writes as a single-page PDF. The outcome is reported through resultLiveData. The
 * instance must be registered as a lifecycle observer so that onDestroy can stop polling and
 * cancel its coroutine scope.
 */
package com.evtevan.evidence.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.evtevan.evidence.bean.data.CertInfo
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.utils.FileUtils

import java.io.File
import java.io.FileOutputStream
import java.util.EnumMap

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.log
import top.dratevex.common.utils.BitmapUtils
import top.dratevex.common.utils.FileUtils as CommonFileUtils

class CertHelper(private val context: Context) : DefaultLifecycleObserver {
    /**
     * Parent of every coroutine launched in scope; cancelling it in onDestroy stops a running
     * getCert, including one suspended in delay.
     */
    private val job = Job()
    private val scope = CoroutineScope(job)
    /**
     * Checked at the top of each polling attempt, so a destroyed owner ends the loop before
     * another network call is made.
     */
    private var destroyed = false

    /**
     * Livedata结果
     * 1 - 生成成功
     * 0 - 生成失败
     */
    val resultLiveData = MutableLiveData<Int>()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroyed = true
        job.cancel()
        scope.cancel()
    }

    /**
     * Reports 1 at once when the PDF for this hash is already on disk, so repeat calls cost
     * nothing; otherwise the result is posted later from the IO thread. The accessCode goes both
     * into the API request and into the URL encoded in the QR code.
     */
    fun getCert(accessCode: String, hash: String) {
        val pdfPath = FileUtils.getPdfPath(hash)
        if (fileExists(pdfPath)) {
            resultLiveData.postValue(1)
            return
        }
        val queryCertUrl = "https://www.zxinchain.com/cert/?accessCode=$accessCode"
        scope.launch(Dispatchers.IO) {
            var certInfo: CertInfo? = null
            // Poll up to 60 times, waiting 1.5s after each miss
            for (i in 0 until 60) {
                if (destroyed) {
                    break
                }
                // Network or parsing failures count as a miss, and the loop keeps trying rather
                // than failing at once.
                certInfo = try {
                    fetchCertInfo(accessCode)
                } catch (ex: Exception) {
                    log(ex)
                    null
                }
                if (certInfo != null) {
                    break
                }
                // The wait also follows the last miss, so a complete failure takes at least 60 ×
                // 1.5 s = 90 s plus request time before 0 is posted.
                delay(1500)
            }
            if (certInfo == null) {
                resultLiveData.postValue(0)
                return@launch
            }
            // Any drawing error, such as a txTime too short for the date substrings, ends with 0
            // and no PDF.
            val bitmap: Bitmap = try {
                createCertBitmap(queryCertUrl, certInfo)
            } catch (ex: Exception) {
                log(ex)
                resultLiveData.postValue(0)
                return@launch
            }
            val document = PdfDocument()
            // The page size in PDF points equals the bitmap's pixel size, so the bitmap fills the
            // page at 1:1.
            val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
            val page = document.startPage(pageInfo)
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
            try {
                FileOutputStream(File(pdfPath)).use { out ->
                    document.writeTo(out)
                }
            } catch (ex: Exception) {
                log(ex)
                document.close()
                // Removes a partially written file; left in place, it would make the existence
                // check at the top of getCert report success on the next call.
                File(pdfPath).delete()
                resultLiveData.postValue(0)
                return@launch
            }
            document.close()
            resultLiveData.postValue(1)
        }
    }

    /**
     * Draws onto a fixed 1000 by 1414 canvas, the same size as the PDF page; every text position
     * below is a baseline coordinate on it.
     */
    private fun createCertBitmap(url: String, certInfo: CertInfo): Bitmap {
        // Copy cert image
        val certImage = FileUtils.getCachePath("certBg.png")
        // The background asset is copied to the cache once and decoded from there on later calls.
        if (isFileMissing(certImage)) {
            CommonFileUtils.copyAsset(context.assets, "cert.png", certImage)
        }

        // Create bitmap
        val bitmap = Bitmap.createBitmap(1000, 1414, Bitmap.Config.ARGB_8888)

        // Create canvas
        val canvas = Canvas(bitmap)

        // draw background
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.typeface = Typeface.createFromAsset(context.assets, "simhei.ttf")
        val imageSize = IntArray(2)
        val boundsOptions = BitmapFactory.Options()
        boundsOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(certImage, boundsOptions)
        imageSize[0] = boundsOptions.outWidth
        imageSize[1] = boundsOptions.outHeight
        // Downsample only when the image is larger than the certificate
        var background: Bitmap = if (imageSize[0] > 1000 && imageSize[1] > 1414) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(certImage, options)
            val srcWidth = options.outWidth.toDouble()
            val srcHeight = options.outHeight.toDouble()
            val reqWidth = 1000.0
            // Example: a 3000 by 4242 image gives min(3000/1000, 4242/1414) = min(3, 3) = 3, so
            // the decoder is asked for a sample size of 3.
            val sampleSize = if (reqWidth > srcWidth && 1414 > srcHeight) 1 else min((srcWidth / reqWidth).toInt(), srcHeight.toInt() / 1414)
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            BitmapFactory.decodeFile(certImage, options)
        } else {
            BitmapFactory.decodeFile(certImage)
        }
        // Crop the background to the certificate's aspect ratio
        val ratio = (1000 + 0.0) / 1414
        val backgroundRatio = (background.width + 0.0) / (background.height + 0.0)
        // Example: a 1200 by 1600 background has ratio 0.75 > 0.707, so it is cropped around its
        // center to 1131 by 1600; a 1000 by 2000 one falls below the ratio and is cut to 1000 by
        // 1414.
        if (backgroundRatio > ratio) {
            background = BitmapUtils.cropCenter(background, (background.height * ratio).toInt(), background.height)
        } else if (backgroundRatio < ratio) {
            val croppedHeight = background.width * 1414 / 1000
            background = BitmapUtils.cropCenter(background, background.width, croppedHeight)
        }
        canvas.drawBitmap(BitmapUtils.scaleToStandardSize(BitmapUtils.scaleToStandardSize(background)), 0f, 0f, null)

        // draw title
        paint.textSize = 70F
        paint.color = Color.parseColor("#071941")
        canvas.drawText("区块链存证证明书", 217f, 262f, paint)

        // draw identifier
        paint.textSize = 18F
        paint.color = Color.WHITE
        canvas.drawText("编号${certInfo.certNo}", 394f, 346f, paint)

        // draw subject
        paint.textSize = 18F
        paint.color = Color.parseColor("#071941")
        canvas.drawText("一、存证主体", 115f, 400f, paint)
        paint.textSize = 16F
        // userType "1" prints the four enterprise lines; any other value, including null, prints
        // only the contact and ID number.
        if (certInfo.userType == "1") {
            canvas.drawText("企业名称: ${certInfo.epName}", 115f, 432f, paint)
            canvas.drawText("统一信用代码: ${certInfo.creditCode}", 115f, 457f, paint)
            canvas.drawText("联系人: ${certInfo.contact}", 115f, 482f, paint)
            canvas.drawText("身份证号: ${certInfo.idcard}", 115f, 507f, paint)
        } else {
            canvas.drawText("存证发起人: ${certInfo.contact}", 115f, 432f, paint)
            canvas.drawText("身份证号: ${certInfo.idcard}", 115f, 457f, paint)
        }

        // draw cert-info
        paint.textSize = 18F
        canvas.drawText("二、存证过程摘要", 115f, 570f, paint)
        paint.textSize = 16F
        canvas.drawText("存证内容: 电子数据哈希存证", 115f, 595f, paint)
        canvas.drawText("存证ID: ${certInfo.evId}", 115f, 620f, paint)
        canvas.drawText("电子证据哈希值（SM3）: ${certInfo.evHash}", 115f, 645f, paint)
        canvas.drawText("至信链交易id: ${certInfo.txHash}", 115f, 670f, paint)
        canvas.drawText("可信存证时间: ${certInfo.txTime}", 115f, 695f, paint)
        canvas.drawText("区块高度: ${certInfo.blockHeight}", 115f, 720f, paint)

        // draw hint
        paint.textSize = 18F
        canvas.drawText("三、数据保管期限", 115f, 765f, paint)
        // Assumes txTime begins with a four-digit year, then a month at index 5 and a day at index
        // 8, each after one separator character. The retention end keeps the same month and day
        // with the year plus five.
        val txTimeYear = certInfo.txTime.substring(0, 4)
        val txTimeMonth = certInfo.txTime.substring(5, 7)
        val txTimeDay = certInfo.txTime.substring(8, 10)
        val txTimeEndYear = txTimeYear.toInt() + 5
        paint.textSize = 16F
        canvas.drawText(
            "自${txTimeYear}年${txTimeMonth}月${txTimeDay}日起至${txTimeEndYear}年${txTimeMonth}月${txTimeDay}日止可在至信链完成证据校验（该期限可因存证申请人续费而发生变化）",
            115f,
            790f,
            paint
        )

        // draw date
        canvas.drawText("${txTimeYear}年", 712f, 1132f, paint)
        canvas.drawText("${txTimeMonth}月", 776f, 1132f, paint)
        canvas.drawText("${txTimeDay}日", 820f, 1132f, paint)

        // draw QR code
        val writer = QRCodeWriter()
        val qrCodeHintMap: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        // A zero margin keeps ZXing from adding its quiet zone around the code.
        qrCodeHintMap[EncodeHintType.MARGIN] = 0
        val bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, 140, 140, qrCodeHintMap)
        // enclosingRectangle gives the left, top, width and height of the set modules. Copying
        // only that region trims the blank padding left when 140 pixels is not a whole multiple of
        // the module grid.
        val rec = bitMatrix.enclosingRectangle
        val resWidth = rec[2]
        val resHeight = rec[3]
        val resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                if (bitMatrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j)
                }
            }
        }
        val qrCodeBitmap = Bitmap.createBitmap(resMatrix.width, resMatrix.height, Bitmap.Config.RGB_565)
        for (i in 0 until resMatrix.width) {
            for (j in 0 until resMatrix.height) {
                qrCodeBitmap.setPixel(i, j, if (resMatrix.get(i, j)) Color.BLACK else Color.WHITE)
            }
        }
        // The trimmed code is stretched back into a 140 by 140 square at the lower left of the
        // certificate.
        canvas.drawBitmap(qrCodeBitmap, null, RectF(115F, 1000F, 255F, 1140F), null)

        // draw copyright
        paint.textSize = 14F
        canvas.drawText("*至信链区块链可信存证平台运营主体为北京枫调理顺科技发展有限公司", 280f, 1280f, paint)
        canvas.drawText("至信链证据校验平台: https://www.zxinchain.com/#/browser", 280f, 1297f, paint)
        return bitmap
    }

    /**
     * Performs one blocking request, so it must run off the main thread, as it does in getCert.
     * Returns null for a non-2xx status, a missing body or a retCode other than 0, and lets I/O
     * and JSON exceptions reach the caller.
     */
    private fun fetchCertInfo(accessCode: String): CertInfo? {
        // Create url
        val url = Configuration.serverUrl("https://www.zxinchain.com/") + "api/evidence-cert?accessCode=$accessCode"

        // Create okhttp client
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        // request for cert info
        val response = client.newCall(request).execute()
        return if (response.isSuccessful) {
            // use closes the response after the body is read, including on the early return inside
            // it.
            response.use {
                val responseBody = response.body?.string()
                if (responseBody == null) {
                    return null
                } else {
                    val jsonObject = JSONObject(responseBody)
                    val code = jsonObject.optInt("retCode")
                    if (code == 0) {
                        val dataJson = jsonObject.optString("data")
                        val gson = Gson()
                        gson.fromJson(dataJson, CertInfo::class.java)
                    } else {
                        null
                    }
                }
            }
        } else {
            // Closed here because the use block covers only the successful branch.
            response.close()
            null
        }
    }
}
