/*
 * Callback the presenter uses to push a loaded user profile into the screen.
 */
package com.evvevia.bneco.app.personal;

import com.evvevia.bneco.net.model.UserModel;

public interface EditPersonalDataView {
    void updateUserInfo(UserModel model);
}
