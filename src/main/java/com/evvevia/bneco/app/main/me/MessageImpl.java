/*
 * Presenter paired with MessageView through BaseFrgmtPresenter; its onActivityCreated hook does
 * nothing.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.base.BaseFrgmtPresenter;

public class MessageImpl extends BaseFrgmtPresenter<MessageView>
        implements MessagePresenter {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

    }

}
