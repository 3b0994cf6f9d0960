// Stand-in for JVerification (cn.jiguang.verifysdk), not served here: events of the authorization page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
