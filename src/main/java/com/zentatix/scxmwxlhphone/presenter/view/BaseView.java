/*
 * Shared UI callbacks every view offers: a tip message, and a progress indicator shown and hidden.
 */
package com.zentatix.scxmwxlhphone.presenter.view;

/**
 * 各种相同的UI行为的归类，所有的CallBack必须继承这个父类
 */
public interface BaseView {

    void showTips(String tipsText);

    void showProgress();

    void hideProgress();

}
