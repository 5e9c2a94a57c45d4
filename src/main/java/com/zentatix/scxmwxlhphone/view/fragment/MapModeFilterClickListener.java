/*
 * Forwards a click on the map filter popup to the static MapModeFragment.onPopFilterClick, handing
 * it the fragment and the five filter check boxes captured at construction.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.view.View;
import android.widget.CheckBox;

public final class MapModeFilterClickListener implements View.OnClickListener {
    private final MapModeFragment fragment;
    private final CheckBox cbAll;
    private final CheckBox cbForest;
    private final CheckBox cbPrairie;
    private final CheckBox cbNoFeedback;
    private final CheckBox cbInspect;

    public MapModeFilterClickListener(MapModeFragment mapModeFragment, CheckBox cbAll, CheckBox cbForest, CheckBox cbPrairie, CheckBox cbNoFeedback, CheckBox cbInspect) {
        this.fragment = mapModeFragment;
        this.cbAll = cbAll;
        this.cbForest = cbForest;
        this.cbPrairie = cbPrairie;
        this.cbNoFeedback = cbNoFeedback;
        this.cbInspect = cbInspect;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed along with every box, so one static handler can tell which
        // box fired and read or change the other boxes' checked state.
        MapModeFragment.onPopFilterClick(this.fragment, this.cbAll, this.cbForest, this.cbPrairie, this.cbNoFeedback, this.cbInspect, view);
    }
}
