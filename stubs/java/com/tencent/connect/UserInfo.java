// Stand-in for the QQ Open SDK's UserInfo (the QQ Open SDK is served by no registry): without the QQ app there is no
// signed-in session, so the user-info request answers through the listener's error path.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-7, "not logged in", "no QQ session: the QQ app is not installed"));
        }
    }
}
