// Stand-in for JVerification (one-key phone login), which no registry serves: the login-token callback.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject result);
}
