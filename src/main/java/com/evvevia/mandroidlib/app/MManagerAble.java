package com.evvevia.mandroidlib.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * 开发者管理: 每个界面创建时(内容已设置, onCreateM 之前)回调,
 * 由各开发者的实现做统一处理(例如状态栏、屏幕方向等)。
 */
public interface MManagerAble {

    void onCreate(Activity activity, Bundle savedInstanceState);
}
