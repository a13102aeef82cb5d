/*
 * Presenter for the extended-profile screen. On creation it builds the user API and requests the
 * current user's extended info, then hands the result to the view's updateUserInfo. updateBirthDay
 * sends the chosen date to the server and writes it into the given row only in the success
 * callback.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class EditMorePersonalDataImpl extends BasePresenter<EditMorePersonalDataView> implements EditMorePersonalDataPresenter {
    private UserAPI userAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // userAPI has to exist before getUserInfo uses it, which fixes this order.
        userAPI = new UserAPI(getMContext());
        getUserInfo();
    }

    @Override
    public void getUserInfo() {
        // The user id comes from the locally stored user data.
        String userId = MUserData.get(getMContext()).getMUserId();
        userAPI.getUserInfoMore(userId, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                getView().updateUserInfo(model);
            }
        });
    }

    @Override
    public void updateBirthDay(String date, MItemDataView mItemDataView) {
        userAPI.updateBirthday(date, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                // The row is written only here, so a failed update leaves the old birthday on
                // screen.
                mItemDataView.setValues(date);
            }
        });
    }
}
