/*
 * Per-activity hook that locks the screen to portrait. The activities in this code each return a
 * new instance from getDevManager.
 */
package com.evvevia.bneco.common.dev.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 开发者管理(MrMo): 每个界面创建时统一处理, 界面只竖屏显示
 */
public class ManagerMrMo implements MManagerAble {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
