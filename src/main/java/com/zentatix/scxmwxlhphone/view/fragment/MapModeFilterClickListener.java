package com.zentatix.scxmwxlhphone.view.fragment;

import android.view.View;
import android.widget.CheckBox;

/**
 * Forwards a click to the fragment's static filter handler, together with the five check boxes
 * captured at construction.
 */
public final class MapModeFilterClickListener implements View.OnClickListener {
    private final MapModeFragment fragment;
    private final CheckBox checkBox1;
    private final CheckBox checkBox2;
    private final CheckBox checkBox3;
    private final CheckBox checkBox4;
    private final CheckBox checkBox5;

    public MapModeFilterClickListener(MapModeFragment mapModeFragment, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5) {
        this.fragment = mapModeFragment;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
    }

    @Override
    public final void onClick(View view) {
        // The boxes are passed by position, so their order here must match the handler's parameter
        // order.
        MapModeFragment.onPopFilterClick(this.fragment, this.checkBox1, this.checkBox2, this.checkBox3, this.checkBox4, this.checkBox5, view);
    }
}
