/*
 * View contract adding display and cancel of new-hot tips, plus setisNoTodayHot.
 */
package com.zentatix.scxmwxlhphone.presenter.view;

public interface MainView extends BaseView{

    //显示新火点提示
    void showNewHotTips(String tipsText);

    //取消火点提示
    void cancelHotTips();

    void setisNoTodayHot(Boolean flag);
}
