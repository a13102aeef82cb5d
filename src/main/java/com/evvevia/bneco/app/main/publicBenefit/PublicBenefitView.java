/*
 * View interface for the public benefit fragment. It declares no methods.
 */
package com.evvevia.bneco.app.main.publicBenefit;

public interface PublicBenefitView {

}
