/*
 * Presenter for SettingView whose onCreate hook is empty, so it adds nothing beyond BasePresenter.
 */
package com.evvevia.bneco.app.setting;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;

public class SettingImpl extends BasePresenter<SettingView> implements SettingPresenter {
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

}
