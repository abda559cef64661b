// Stand-in for the QQ Open SDK's IUiListener (the QQ Open SDK is served by no registry): the result callback of login, share and user-info calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
