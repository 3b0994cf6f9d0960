/*
 * Page state is one of loading, success with data, or error with an AppException.
 */
package app.state

import com.zenlenix.lib.network.AppException

// 统一管理页面状态的密封类
sealed class UiState<out T> {
    /**
     * Loading and Error use Nothing, so with the out variance they fit a UiState of any type.
     */
    data class Loading(val loadingMessage: String) : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val error: AppException) : UiState<Nothing>()

    /**
     * The helpers return UiState<T>, so callers get the broad type without casts.
     */
    companion object {
        // 辅助构造方法
        fun <T> loading(loadingMessage: String): UiState<T> = Loading(loadingMessage)

        fun <T> success(data: T): UiState<T> = Success(data)

        fun <T> error(error: AppException): UiState<T> = Error(error)
    }
}
