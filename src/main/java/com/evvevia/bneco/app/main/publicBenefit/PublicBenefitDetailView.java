/*
 * Callback the detail presenter uses to hand a loaded HelpDetailModel to the screen.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import com.evvevia.bneco.net.model.HelpDetailModel;

public interface PublicBenefitDetailView {
  void setData(HelpDetailModel helpDetailModel);
}
