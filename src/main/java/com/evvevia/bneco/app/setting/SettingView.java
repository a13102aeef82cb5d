package com.evvevia.bneco.app.setting;

/**
 * <p>设置</p>
 *
 */
public interface SettingView {
}
