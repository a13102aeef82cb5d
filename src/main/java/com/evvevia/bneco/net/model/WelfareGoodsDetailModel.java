/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evvevia.bneco.net.model;

public class WelfareGoodsDetailModel {
}
