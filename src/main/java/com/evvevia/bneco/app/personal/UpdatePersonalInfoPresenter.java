/*
 * Save operations the info-editing screen calls, chosen by its edit mode.
 */
package com.evvevia.bneco.app.personal;

public interface UpdatePersonalInfoPresenter {
    void saveNickName(String nickName);
    void saveHobby(int id, String hobby);
}
