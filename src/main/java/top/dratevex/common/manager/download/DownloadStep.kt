/*
 * Adapter that serves as either an RxJava Function or a BiFunction, with its behaviour chosen by
 * kind and target. With kind 1 it writes a response body to the helper's save path and passes the
 * helper's info on. Any other kind forwards the value to a stored lambda and casts the result.
 */
package top.dratevex.common.manager.download

import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.File
import java.io.IOException
import okhttp3.ResponseBody

class DownloadStep(private val target: Any, private val kind: Int) :
    BiFunction<Any?, Any?, Any?>, Function<Any?, Any?> {

    override fun apply(boolean: Any): Any {
        if (kind == 1) {
            val responseBody = boolean as ResponseBody
            val helper = target as DownLoadHelper
            try {
                DownLoadHelper.writeBody(responseBody, File(helper.info.savePath), helper.info)
            } catch (e: IOException) {
                // An IO failure is reported to the listener, yet the info is still returned
                // downstream.
                helper.downloadListener.onError(
                    helper.info.key,
                    e.message ?: e.toString()
                )
            }

            return helper.info
        }
        @Suppress("UNCHECKED_CAST")
        return (target as (Any?) -> Any?).invoke(boolean) as ObservableSource<*>
    }

    /**
     * Calls target as a two-argument lambda; a result that is not a retry Wrapper fails the cast.
     */
    override fun apply(t: Any, u: Any): Any {
        @Suppress("UNCHECKED_CAST")
        return (target as (Any?, Any?) -> Any?).invoke(
            t,
            u
        ) as DownLoadHelper.RetryWhenNetworkException.Wrapper
    }
}
