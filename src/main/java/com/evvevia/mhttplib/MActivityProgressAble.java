/*
 * Two-method contract for a screen that shows a waiting indicator while a request runs and hides
 * it afterwards.
 */
package com.evvevia.mhttplib;

/**
 * 请求时显示等待进度的页面
 */
public interface MActivityProgressAble {

    void showProgress();

    void hideProgress();
}
