/*
 * Runs a suspending call inside a liveData builder and emits its Result once, so observers get a
 * failure instead of an exception; a CustomException passes through as is, while any other
 * exception is first wrapped in one.
 */
package top.dratevex.common.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import top.dratevex.common.bean.CustomException

abstract class BaseRepository {

    protected fun <T> fire(
        block: suspend () -> Result<T>
    ): LiveData<Result<T>> = liveData {
            val res = try {
                block.invoke()
            } catch (e: CustomException) {
                Result.failure(e)
            }
            catch (e: Exception) {
                Result.failure(CustomException(e))
            }
            emit(res)
    }

    protected fun <T> fire(
        block: suspend () -> Result<T>,
        error: suspend (CustomException) -> Result<T>
    ): LiveData<Result<T>> = liveData {
        val res = try {
            block.invoke()
        } catch (e: CustomException) {
            // The handler's own Result is emitted, so it can recover from the error.
            error.invoke(e)
        }
        catch (e: Exception) {
            Result.failure(CustomException(e))
        }
        emit(res)
    }
}
