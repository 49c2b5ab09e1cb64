/*
 * Rewrites response bodies whose JSON has a nonzero Code, so that an empty array under Data
 * becomes an empty object before conversion.
 */
package top.dratevex.common.network

import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class HandleErrorInterceptor : ResponseBodyInterceptor() {
    override fun normalizeResponse(response: Response, url: String, body: String): Response {
        // Non-JSON bodies give null, leaving the response unchanged.
        val json: JSONObject? = try {
            JSONObject(body)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            null
        }

        // optInt yields 0 when Code is absent, so such responses are left as they are.
        return if (json != null && json.optInt("Code") != 0) {
            // 将空数组形式的 Data 替换为空对象
            val responseBody = response.body
            if (responseBody != null) {
                val emptyDataContent = responseBody.string().replace("\"Data\":[]", "\"Data\":{}")
                val newBody = ResponseBody.create(responseBody.contentType(), emptyDataContent)
                response.newBuilder().body(newBody).build()
            } else {
                response
            }
        } else {
            response
        }
    }
}
