/*
 * Callback that receives the Date once a choice is confirmed.
 */
package com.zentatix.scxmwxlhphone.common.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
