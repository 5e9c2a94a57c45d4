/*
 * Callback that receives the start and end dates of a confirmed range.
 */
package com.zentatix.scxmwxlhphone.view.widght;

import android.support.annotation.NonNull;

import java.util.Date;

/**
 * 时间选择弹窗
 * @decs:  时间监听器
 */
public interface OnCalendarPopSelectListener {

    void onSelect(@NonNull Date beforeDate, @NonNull Date afterDate);

}
