/*
 * Presenter for the main screen that so far only builds a UserAPI from its context in onCreate.
 */
package com.evvevia.bneco.app.main;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;

public class MainImpl extends BasePresenter<MainView> implements MainPresenter {
    private UserAPI userAPI;

    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(getMContext());
    }
}
