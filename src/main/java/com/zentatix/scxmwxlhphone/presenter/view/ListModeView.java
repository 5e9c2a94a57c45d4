/*
 * Callbacks ListModePresenter calls, in this order, after each change to its lists.
 */
package com.zentatix.scxmwxlhphone.presenter.view;

public interface ListModeView extends BaseView{
    void updateShowFragment();

    void updateDataList();
}
