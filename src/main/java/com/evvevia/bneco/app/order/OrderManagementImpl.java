/*
 * Ties BasePresenter to OrderManagementView and implements OrderManagementPresenter; onCreate is
 * empty, so creation does nothing.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;

public class OrderManagementImpl extends BasePresenter<OrderManagementView>
        implements OrderManagementPresenter{

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }
}
