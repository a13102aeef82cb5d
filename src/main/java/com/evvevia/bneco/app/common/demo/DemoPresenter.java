package com.evvevia.bneco.app.common.demo;

/**
 * 协调类接口模板: 界面的协调类没有对外方法时实现它
 */
public interface DemoPresenter {
}
