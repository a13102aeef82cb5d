// Stand-in for the maker's payment library (com.mrmo.mpaylib): one way to pay (Alipay, WeChat Pay).
package com.mrmo.mpaylib;

public interface MPayAble {

    /** Pays with the given parameters (this way's model) and reports the outcome to the listener. */
    void pay(Object payParam, MPayListener listener);
}
