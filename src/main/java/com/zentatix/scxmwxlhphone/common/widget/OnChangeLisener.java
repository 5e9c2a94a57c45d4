/*
 * Callback that receives the Date a value has just changed to.
 */
package com.zentatix.scxmwxlhphone.common.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
