/*
 * Invitation reward screen. onCreateM binds the views, lets pull-to-refresh call getData, and
 * creates the API and navigation helpers. getData fetches the invite info and ends the refresh
 * animation when the call finishes; the success result is not used. Tapping tvGetCode opens the
 * invite details screen, but rapid repeat taps are ignored.
 */
package com.evvevia.bneco.app.invite;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InviteModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 邀请有礼
 */
public class InviteActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("邀请有礼");

        ButterKnife.bind(this);

        // Registered after ButterKnife.bind because refreshView is null until then. Nothing starts
        // a refresh automatically, so the request runs only when the user pulls.
        refreshView.setOnMRefreshListener(view -> getData());

        userAPI = new UserAPI(getMContext());
        // Both helpers are used only from callbacks, so creating them after the listener is
        // registered is enough.
        navigator = new Navigator(getMContext());
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求相关的
    ///////////////////////////////////////////////////////////////////////////

    private UserAPI userAPI;
    private Navigator navigator;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private void getData() {
        userAPI.getInviteInfo(new MHttpResponseImpl<InviteModel>() {
            @Override
            public void onSuccessResult(int statusCode, InviteModel inviteModel) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called from onFinish so the spinner stops regardless of what onSuccessResult
                // does.
                refreshView.refreshComplete();
            }
        });
    }

    @OnClick(R.id.tvGetCode)
    public void onViewClicked() {
        // Returns early on a repeat tap so the info screen is not opened twice.
        if (isMultiClick()) {
            return;
        }
        navigator.toInviteInfo();
    }
}
