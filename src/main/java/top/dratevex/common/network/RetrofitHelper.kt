/*
 * Builds Retrofit services on an OkHttp client with fixed read and connect timeouts,
 * caller-supplied interceptors and, when a BKS store path is given, a TLS context that trusts that
 * store. It also turns Retrofit's callback-style Call into a suspending call: fire and awaitCall
 * enqueue the call and suspend until the callback resumes with the body or with a CustomException.
 * createDefaultService is the plain path used without a certificate.
 */
package top.dratevex.common.network

import top.dratevex.common.CommonInit
import top.dratevex.common.bean.CustomException
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    /**
     * creates retrofit network request service, optionally trusting the given BKS certificate store
     */
    fun <T> createService(baseUrl: String?, service: Class<T>, certificatePath: String?, certificatePassword: String?, interceptors: List<Interceptor>?,writeTimeout: Long): T {
        // A null baseUrl throws, as fire does for a null url.
        return baseUrl?.let {
            val retrofit = Retrofit.Builder()
                .baseUrl(it)
            // Read and connect are fixed at 30 seconds; only the write timeout follows the
            // parameter, in seconds.
            val okHttpClient = OkHttpClient.Builder()
                .readTimeout(30,TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout,TimeUnit.SECONDS)
            // Interceptors run in list order, as OkHttp applies application interceptors in the
            // order they are added.
            interceptors?.forEach { intercept ->
                okHttpClient.addInterceptor(intercept)
            }
            certificatePath?.run {
                val inputStream = if (this.startsWith("asset://")){
                    CommonInit.appContext!!.assets.open(this.substring(8))
                } else {
                    FileInputStream(File(this))
                }
                val ksPass = certificatePassword ?: ""
                val ks = KeyStore.getInstance("BKS")
                // use closes the stream even if loading the store fails.
                inputStream.use { stream -> ks.load(stream, ksPass.toCharArray()) }

                val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                tmf.init(ks)
                // The store's certificates become the trust anchors, replacing the platform
                // defaults for this client.
                val x509TrustManager = tmf.trustManagers.first() as X509TrustManager

                val context = SSLContext.getInstance("TLS")
                // No key managers are passed, so the client presents no certificate of its own.
                context.init(null, arrayOf(x509TrustManager), SecureRandom())

                val sslSocketFactory = context.socketFactory
                okHttpClient.sslSocketFactory(sslSocketFactory, x509TrustManager)
            }
            retrofit.client(okHttpClient.build()).addConverterFactory(GsonConverterFactory.create()).build().create(service)
        } ?: throw CustomException("Url is null")
    }

    /**
     * creates default retrofit network request service
     */
    fun <T> createDefaultService(baseUrl: String, service: Class<T>, interceptors: List<Interceptor>): T {
        return createService(baseUrl,service,null,null,interceptors,30)
    }

    /**
     * 用 url 构建请求并挂起等待其结果
     */
    suspend fun <T> fire(url: String?, block: (String) -> Call<T>): T = url?.run {
        // awaitCall passes the url itself to block as the service.
        awaitCall(this, block)
    }?:throw CustomException("Url is null")

    /**
     * 用 service 构建请求并挂起等待其结果；传输失败和非 2xx 响应都以 CustomException 抛出
     */
    suspend fun <S, T> awaitCall(service: S, block: (S) -> Call<T>): T =
        suspendCoroutine { continuation ->
            block(service).enqueue(object : Callback<T> {
                // Transport errors, e.g. a timeout, resume the coroutine with the cause wrapped in
                // CustomException.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    continuation.resumeWithException(CustomException(t))
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A 2xx reply without a body, e.g. a 204, still fails, carrying the status
                        // code.
                        if (body == null) {
                            continuation.resumeWithException(
                                CustomException("response body is null", response.code()))
                        } else {
                            continuation.resume(body)
                        }
                    } else {
                        continuation.resumeWithException(
                            CustomException("response not successful", response.code()))
                    }
                }
            })
        }
}
