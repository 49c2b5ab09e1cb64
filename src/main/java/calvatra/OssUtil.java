/*
 * Static helpers for reflection type checks, a network check and presigned PUT URLs.
 * buildPresignedUrl signs a string with HMAC-SHA1 and collects the query parameters in a fixed
 * order. buildString passes each key and value through urlEncode and joins them. The bucket name
 * is then placed in front of the endpoint host.
 */
package calvatra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.constraintlayout.motion.widget.OooO00o;

import com.dtf.face.utils.MiscUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OssUtil {
    public OssUtil() {
    }

    /**
     * True for every primitive (void included), String, the eight boxed primitive types and Void.
     * Arrays, collections and any other class give false.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        if (clazz.isPrimitive()) {
            return true;
        } else if (clazz.equals(String.class)) {
            return true;
        } else if (clazz.equals(Integer.class)) {
            return true;
        } else if (clazz.equals(Long.class)) {
            return true;
        } else if (clazz.equals(Double.class)) {
            return true;
        } else if (clazz.equals(Float.class)) {
            return true;
        } else if (clazz.equals(Boolean.class)) {
            return true;
        } else if (clazz.equals(Short.class)) {
            return true;
        } else if (clazz.equals(Character.class)) {
            return true;
        } else if (clazz.equals(Byte.class)) {
            return true;
        } else {
            return clazz.equals(Void.class);
        }
    }

    /**
     * Strips type arguments: for List<String> the ParameterizedType branch recurses on the raw
     * type and returns List.class. Wildcards, type variables and generic array types reach the
     * exception.
     */
    public static Class<?> getRawClass(Type t) {
        if (t instanceof Class<?>) {
            return (Class<?>) t;
        } else if (t instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) t).getRawType());
        }

        throw new IllegalArgumentException("TODO");
    }

    /**
     * Delegates to ObjectSerializer.serialize and lets its IllegalAccessException reach the
     * caller.
     */
    public static String toJson(Object obj) throws IllegalAccessException {
        return ObjectSerializer.serialize(obj);
    }


    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // True as soon as any reported network is both available and connected or connecting. A
        // null array or no such entry gives false.
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        // 获取手机所有连接
        if (info != null) {
            for (NetworkInfo network : info) {
                if (network != null && network.isAvailable()
                        && network.isConnectedOrConnecting()) {
                    // 判断这些网络状态是否为“已连接”
                    return true;
                }
            }
        }
        return false;
    }


    public static String buildPresignedUrl(String accessKeyId, String accessKeySecret,
                                                 String securityToken, String endpoint, String bucketName,
                                                 String objectName, Date expiration) throws UnsupportedEncodingException, URISyntaxException, InvalidKeyException, NoSuchAlgorithmException {
        // Whole seconds since the epoch: 1700000000123 ms becomes "1700000000", because integer
        // division drops the remainder. The same string goes into the signed text and the Expires
        // parameter, so the two always agree.
        String expires = String.valueOf(expiration.getTime() / 1000L);
        // The pieces passed to OooO00o.OooOoO0 come first, then the object name and the
        // security-token query. Any change of order or separator changes the resulting signature.
        String stringToSign = OooO00o.OooOoO0("PUT\n\n\n", expires, "\n/", bucketName, "/")
                .append(objectName).append("?security-token=").append(securityToken).toString();

        SecretKeySpec signingKey = new SecretKeySpec(accessKeySecret.getBytes("UTF-8"),
                "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(stringToSign.getBytes("UTF-8"));
        String signature = MiscUtil.OooO00o(rawHmac);

        // LinkedHashMap keeps insertion order, so the query always reads Expires, OSSAccessKeyId,
        // Signature, security-token.
        final Map<String, String> policyMap = new LinkedHashMap<>();
        policyMap.put("Expires", expires);
        policyMap.put("OSSAccessKeyId", accessKeyId);
        policyMap.put("Signature", signature);
        policyMap.put("security-token", securityToken);
        String requestParams =  buildString(policyMap);

        URI u = new URI(endpoint);
        String ossSchemeHostUrl = u.getScheme() + "://";

        StringBuilder bs = new StringBuilder(ossSchemeHostUrl);
        bs.append(bucketName).append(".").append(u.getHost());
        if (u.getPort() != -1) {
            bs.append(":").append(u.getPort());
        }
        bs.append(u.getPath());

        String tmpOssSchemeHostUrl = new URI(bs.toString()).toString();
        if (!tmpOssSchemeHostUrl.endsWith("/")) {
            tmpOssSchemeHostUrl = tmpOssSchemeHostUrl + "/";
        }
        // objectName is appended as given, while the parameters are encoded. requestParams is
        // never null here because the map holds four entries.
        return tmpOssSchemeHostUrl + objectName + "?" + requestParams;
    }

    /**
     * Joins entries as key=value with "&", in map order. A null value emits the key alone, with no
     * "=". {Expires=1700000000, OSSAccessKeyId=id} gives "Expires=1700000000&OSSAccessKeyId=id".
     * An empty map returns null, not "".
     */
    private static String buildString(Map<String, String> params) throws UnsupportedEncodingException {
        if (params.isEmpty()) {
            return null;
        } else {
            StringBuilder paramString = new StringBuilder();
            boolean isPrefix = true;

            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!isPrefix) {
                    paramString.append("&");
                }

                key = urlEncode(key, "utf-8");
                paramString.append(key);
                if (value != null) {
                    paramString.append("=");
                    value = urlEncode(value, "utf-8");
                    paramString.append(value);
                }

                isPrefix = false;
            }

            return paramString.toString();
        }
    }
    /**
     * Turns form encoding into percent-encoding: "a b*c" becomes "a+b*c" and then "a%20b%2Ac". A
     * literal "+" in the input is already "%2B" by then, so that replace only touches spaces. A
     * null value gives "".
     */
    public static String urlEncode(String value, String encoding) throws UnsupportedEncodingException {
        if (value == null) {
            return "";
        } else {
            String encoded = URLEncoder.encode(value, encoding);
            return encoded.replace("+", "%20").replace("*", "%2A").replace("~", "%7E").replace("/", "%2F");
        }
    }
}
