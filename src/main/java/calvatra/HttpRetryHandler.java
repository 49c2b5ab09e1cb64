/*
 * Tells the Apache HTTP client whether to send a failed request again. Once three executions have
 * happened nothing is retried. Below that, a NoHttpResponseException is always retried, and a
 * SocketException or SSLException only when its message contains "Broken pipe".
 */
package calvatra;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * 网络请求重试策略
 */
public class HttpRetryHandler implements HttpRequestRetryHandler {
    public static final String TAG = "e0";

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        if (executionCount >= 3) { // 超过最大次数则不再重试
            return false;
        }
        if (exception instanceof NoHttpResponseException) {
            return true; // NoHttpResponseException重试
        }
        // SocketException/SSLException且Message属于"Broken pipe"也进行重试
        return (exception instanceof SocketException || exception instanceof SSLException)
            && exception.getMessage() != null && exception.getMessage().contains("Broken pipe");
    }
}
