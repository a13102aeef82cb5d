/*
 * Sends a nickname or hobby update through the user API and, once the request succeeds, hands the
 * saved text back to the calling screen and closes the current one. onCreate builds the API
 * client, so it must run before either save method.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class UpdatePersonalInfoImpl extends BasePresenter<UpdatePersonalInfoView>
        implements UpdatePersonalInfoPresenter {

    private UserAPI userAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(getMContext());
    }

    @Override
    public void saveNickName(String nickName) {
        userAPI.updateNickName(nickName, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                callback(nickName);
            }
        });
    }


    @Override
    public void saveHobby(int id, String hobby) {
        userAPI.updateInterestedList(id, hobby, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                callback(hobby);
            }
        });
    }

    /**
     * Both save paths end here. The text goes under the "callback" extra with RESULT_OK, and the
     * context must be an Activity or the casts throw.
     */
    private void callback(String content) {
        Intent intent = new Intent();
        intent.putExtra("callback", content);
        ((Activity)getMContext()).setResult(Activity.RESULT_OK, intent);
        ((Activity)getMContext()).finish();
    }
}
