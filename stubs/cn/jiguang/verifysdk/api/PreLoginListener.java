// Stand-in for JVerification (cn.jiguang.verifysdk), not served here: the pre-login result.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject extras);
}
