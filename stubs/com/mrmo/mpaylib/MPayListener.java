// Stand-in for the maker's payment library (com.mrmo.mpaylib.MPayListener): the outcome of a payment.
package com.mrmo.mpaylib;

public interface MPayListener {

    void onSuccess(String resultInfo);

    /** Paid, but the payment service is still confirming it. */
    void onConfirm(String resultInfo);

    void onFailure(String resultInfo);

    void onCancel(String resultInfo);

    /** Called last, whatever the outcome. */
    void onFinish(String resultInfo);
}
