// Stand-in for JVerification (cn.jiguang.verifysdk), not served here: an SDK call's result.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
