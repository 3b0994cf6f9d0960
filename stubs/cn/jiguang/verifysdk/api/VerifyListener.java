// Stand-in for JVerification (cn.jiguang.verifysdk), not served here: the one-tap login result.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject extras);
}
