/*
 * Hashes a file's contents with MD5 and renders the digest as lowercase hex. md5 streams the file
 * through a DigestInputStream in 256 KB reads, and bytesToHex then writes each digest byte as two
 * hex digits.
 */
package top.dratevex.common.utils.encryption

import java.io.File
import java.security.DigestInputStream
import java.security.MessageDigest

object EncryptUtils {

    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // The mask maps bytes to 0..255, so -1 becomes "ff" and 10 becomes "a", which is
            // padded to "0a".
            val v = b.toInt() and 0xff
            var hv = Integer.toHexString(v)
            if (hv.length == 1) {
                hv = "0$hv"
            }
            sb.append(hv)
        }
        return sb.toString().lowercase()
    }

    /**
     * 对输入的文件进行md5散列
     * @return md5 hash
     */
    fun md5(file: File?): String? {
        if (null == file) {
            return null
        }

        var result: String? = null
        file.inputStream().use { fis ->
            val md = MessageDigest.getInstance("MD5")
            val dis = DigestInputStream(fis, md)

            val buffer = ByteArray(256 * 1024)
            while (dis.read(buffer) > 0);

            val bytes = dis.messageDigest.digest()
            result = bytesToHex(bytes)
        }

        return result
    }

}
