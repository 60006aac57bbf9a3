// Stand-in for the Facebook SDK's FacebookCallback: the Facebook sign-in service is not reachable
// here. Hears how a login (via LoginManager.registerCallback) ended.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
