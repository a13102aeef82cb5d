// Stand-in for the Hyphenate customer-service SDK (com.hyphenate.helpdesk.callback.Callback): the outcome of a
// chat call (login, logout, send).
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
