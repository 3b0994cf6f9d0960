/*
 * Extensions that put network outcomes into a UiState LiveData. Success data, a BaseResponse or a
 * thrown error each become Success or Error. They call setValue, which LiveData requires on the
 * main thread.
 */
package app.state

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.zenlenix.lib.network.ExceptionMapper
import com.blankj.utilcode.util.ToastUtils

/**
 * 成功返回值
 */
fun <T> MutableLiveData<UiState<T>>.postValue(data: T) {
    this.setValue(UiState.success(data))
}

/**
 * 成功返回结果
 */
fun <T> MutableLiveData<UiState<T>>.postResponse(result: BaseResponse<T>){
    // A failed response shows its message as a toast, then stores an Error carrying the response
    // code and message.
    this.setValue(
        if(result.isSuccess()){
            UiState.success(result.responseData)
        }else{
            ToastUtils.showShort(result.responseMsg)
            UiState.error(AppException(result.responseCode,result.responseMsg))
        }
    )
}

/**
 * 异常返回
 */
fun <T> MutableLiveData<UiState<T>>.postError(e : Throwable){
    // Any Throwable is first mapped to an AppException, so observers only ever see that one error
    // type.
    val appException = ExceptionMapper.toAppException(e)
    Log.e("appException", appException.toString())
    this.setValue(UiState.error(appException))
}
