// Stand-in for JVerification (one-key phone login), which no registry serves: a result callback.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
