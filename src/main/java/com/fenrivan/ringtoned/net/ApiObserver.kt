package com.fenrivan.ringtoned.net

/**
 * 返回括号中的数据类型（也套了一层格式，套的格式要注意）
 */
abstract class ApiObserver<R> : BaseObserver<ApiResponse<R>>() {
    //这里只是套了一层   ApiResponse

    companion object {
        private const val TAG = "Request"
    }

    override fun callback(response: ApiResponse<R>) {
        if (response.isSuccess) {
            onSuccess(response)
        } else {
            onFailure(response.errorCode, response.errorMsg)
        }
    }

    // A transport or HTTP error (no reply to read) is a failure too, with code -1.
    override fun onError(error: Throwable) = onFailure(-1, error.message)
    abstract fun onSuccess(response: ApiResponse<R>?)
    abstract fun onFailure(code: Int, msg: String?)
}
