package com.evvevia.bneco.app.setting;

/**
 * <p>意见反馈</p>
 *
 */
public interface AdvicePresenter {
}
