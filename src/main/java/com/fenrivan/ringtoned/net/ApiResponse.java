/*
 * Wraps one server reply: an integer errorCode, a message and a payload of type T, each kept in a
 * field with a plain getter and setter. isSuccess counts only code 0 as success, so any other code
 * means failure whatever data holds.
 */
package com.fenrivan.ringtoned.net;

public final class ApiResponse<T> {

    private String errorMsg;

    private int errorCode;

    private T data;


   @Override
    public String toString() {
        return "Response{" + "code=" + errorCode + ", msg='" + errorMsg + '\'' + ", data=" + data + '}';
    }

    public final T getData() {
        return this.data;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final boolean isSuccess() {
        return this.errorCode == 0;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
