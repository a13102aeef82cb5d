/*
 * Presenter bound to MapView whose onCreate does nothing, so it adds no behaviour of its own.
 */
package com.evvevia.bneco.app.map;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;

public class MapImpl extends BasePresenter<MapView> implements MapPresenter {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }
}
