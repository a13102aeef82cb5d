/*
 * Callback the presenter uses to hand the loaded, non-null question list to the screen.
 */
package com.evvevia.bneco.app.login;

import android.support.annotation.NonNull;

import com.evvevia.bneco.net.model.AddInfoQuestionModel;

import java.util.List;

public interface AddInfoView {

    void setNestListViewData(@NonNull List<AddInfoQuestionModel.ListBeanX> list);

}
