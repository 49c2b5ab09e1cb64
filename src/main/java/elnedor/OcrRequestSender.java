/*
 * Builds one parameter map for an OCR request and hands it to BizRequestProxy.OooO0oO().OooO0o0.
 * It is paired with an OcrCallbackHolder that wraps the same map and the caller's callback. The
 * map carries the raw fields plus a "data" JSON string holding the base64 image, its type, the
 * zimId and the side.
 */
package elnedor;

import com.alibaba.fastjson.JSONObject;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.BizRequestProxy;
import com.dtf.face.network.model.OCRInfo;

import java.util.HashMap;

public class OcrRequestSender {
    public static void submitOcrRequest(String zimId, String fileName, boolean isFront, String base64Data, APICallback<OCRInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zimId", zimId);
        params.put("ossFileName", fileName);
        params.put("isFront", isFront);
        params.put("ocrBitmap64", base64Data);
        // A null callback leaves this key out, but the "callback" entry below is still added.
        if (callback != null) {
            params.put("zimOcrIdentifyCallback", callback);
        }
        params.put("callback", new OcrCallbackHolder(params, callback));
        JSONObject ocrJson = new JSONObject();
        ocrJson.put("dataContext", base64Data);
        ocrJson.put("dataType", "BASE64_JPG");
        ocrJson.put("zimId", zimId);
        // isFront true sends "face", and false sends "back".
        ocrJson.put("side", isFront ? "face" : "back");
        params.put("data", ocrJson.toJSONString());
        BizRequestProxy.OooO0oO().OooO0o0(params, (APICallback) params.get("callback"));
    }
}
