// Stand-in for JVerification (one-key phone login), which no registry serves: the pre-login (number pre-fetch) callback.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, String operator, String securityNum, JSONObject result);
}
