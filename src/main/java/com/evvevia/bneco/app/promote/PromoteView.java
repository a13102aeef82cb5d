/*
 * Declares the one method a view implements to receive a MyRecommendModel.
 */
package com.evvevia.bneco.app.promote;

import com.evvevia.bneco.net.model.MyRecommendModel;

public interface PromoteView {

    void setData(MyRecommendModel dataModel);
}
