package com.evvevia.bneco.app.main.bbs;

/**
 *社区
 *
 */

public interface BbsView {

}
