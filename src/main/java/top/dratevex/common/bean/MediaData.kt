/*
 * Parcelable record of one media file that derives display text: image or video checks by mime
 * substring, a formatted date from modifiedDate times 1000, and a size scaled to K, M or G.
 */
package top.dratevex.common.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.text.DecimalFormat

import kotlinx.parcelize.Parcelize

import top.dratevex.common.utils.DateTimeUtils

/*
* 媒体文件
* */
@Keep
@Parcelize
data class MediaData(
    val fileId: Long,/*文件id*/
    val name: String,/*文件名*/
    val uri: Uri,/*路径*/
    val mime: String,/*文件类型*/
    val modifiedDate: Long,/*时间*/
    val size: Int,/*大小*/
    val width: Int,/*宽*/
    val height: Int  /*高*/
) : Parcelable {

    /**
     * @return (时间  大小   宽x高)
     */
    fun getInfo(): String {
        // Joins date, size and resolution with two and three spaces.
        return "${formattedModifiedDate}  ${formattedSize}   ${getResolution()}"
    }

    /*
    * 分辨率(宽x高)
    * */
    fun getResolution(): String {
        return "${width}x${height}"
    }

    /**
     * 是否是图片
     */
    val isImage: Boolean
        get():  Boolean = mime.lowercase().contains("image")

    /**
     * 是否是视频
     */
    val isVideo: Boolean
        get(): Boolean = mime.lowercase().contains("video")

    /**
     * 时间
     */
    val formattedModifiedDate: String
        get():  String = DateTimeUtils.formatDefault(modifiedDate * 1000)

    /*
    * 文件大小
    * */
    val formattedSize: String
        get() {
            // Size is read as bytes; each 1024 step is taken only when the value exceeds 500, so
            // 600000 bytes is 585.94 K, above 500, and becomes 0.57M.
            return  size.div(1024f).let {
                if (it > 500) {
                    it.div(1024f).let {
                        if (it > 500) {
                            // For example 1200000000 bytes is about 1144.4 M, above 500, so it
                            // shows as 1.12G.
                            DecimalFormat("0.##").format(it.div(1024f)) + "G"
                        } else {
                            DecimalFormat("0.##").format(it) + "M"
                        }
                    }
                } else {
                    // The pattern drops trailing zeros, so 2048 bytes shows as 2K.
                    DecimalFormat("0.##").format(it) + "K"
                }
            }
        }
}
