package com.evvevia.bneco.app.main.publicBenefit;

//公益
public interface PublicBenefitActView {

}
