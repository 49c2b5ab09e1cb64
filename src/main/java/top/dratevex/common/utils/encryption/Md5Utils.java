/*
 * Digests a string's bytes with MD5 and hex-encodes the result one byte at a time, giving null
 * when the algorithm lookup throws.
 */
package top.dratevex.common.utils.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

  /*MD5摘要，返回小写十六进制字符串*/
  public static String md5Hex(String srcStr) {
    String hexStr = null;
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(srcStr.getBytes());
      byte[] digest = md.digest();
      StringBuilder hexStrBuilder = new StringBuilder();
      int hexInt;
      for (byte b : digest) {
        //byte类型数据最大范围是（-128-127）
        hexInt = b;
        // Negative bytes get 256 added, which maps them into 0 to 255, so byte -1 becomes 255 and
        // is written as ff.
        if (b < 0) {
          //若存在负数，则需要转换
          hexInt = 0x100 + b;
        }
        // The leading zero makes each byte yield exactly two characters, so byte 10 becomes 0a and
        // the result is always 32 characters long.
        if (hexInt < 0x10) {
          //若转换成16进制后，只有一位，则在前面补零
          hexStrBuilder.append("0");
        }
        hexStrBuilder.append(Integer.toHexString(hexInt));
      }
      hexStr = hexStrBuilder.toString();
    } catch (NoSuchAlgorithmException e) {
    }
    return hexStr;
  }
}
