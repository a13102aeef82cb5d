/*
 * Presenter for MeFragment that, on each resume, requests the current user's info and the VIP info
 * and pushes each successful result into the fragment. The API clients are created in
 * onActivityCreated, so that callback must run before onResume. A level dialog opens at most once
 * per presenter, when a fetched user has a positive cut VIP level.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.common.data.user.IUserData;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VipInfoModel;
import com.evvevia.bneco.widget.dialog.LevelDialog;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

public class MeImpl extends BaseFrgmtPresenter<MeFragment> implements MePresenter {

    private UserAPI userAPI;
    private OrderAPI orderAPI;
    private IUserData iUserData;
    private boolean isShowLevelDialog = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        userAPI = new UserAPI(getMContext());
        orderAPI = new OrderAPI(getMContext());
        iUserData = MUserData.get(getMContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The two requests start independently, so their callbacks may arrive in either order;
        // nothing here reacts to a failed request.
        getUserInfo();
        getVipInfoData();
    }

    private void getVipInfoData(){

        orderAPI.getVipInfoData(new MHttpResponseImpl<VipInfoModel>() {
            @Override
            public void onSuccessResult(int statusCode, VipInfoModel vipInfoModel) {
                getView().setCashData(vipInfoModel);
            }
        });
    }

    private void getUserInfo() {

        // The id is read again from the stored user data on every call.
        String mUserId = MUserData.get(getMContext()).getMUserId();

        userAPI.getUserInfo(mUserId, 1,false, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel userModel) {


                // Saving before setUserData, which takes no argument, means the view sees the new
                // data if it reads the store.
                MUserData.save(getMContext(),userModel);
                getView().setUserData();
                // For example, a level that converts to 2 opens the dialog, while 0 does not.
                if(MNumberUtil.convertToint(userModel.getCut_vip_level())>0) {
                    showLevelDialog();
                }
            }
        });
    }

    private void showLevelDialog(){
        // The flag is never reset, so later resumes that fetch a positive level do not reopen the
        // dialog.
        if(!isShowLevelDialog) {
            isShowLevelDialog=true;
            LevelDialog levelDialog = new LevelDialog(getMContext());
            levelDialog.show();
        }
    }
}
