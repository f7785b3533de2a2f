/*
 * Grid view for the app picker with fixed spacing and centred items; setGridLayout sets the column
 * count and the column width.
 */
package com.jalnevo.launcherlollipop;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;

final class SettingGridView extends GridView {
    final ChoseAppsActivity owner;

    public SettingGridView(ChoseAppsActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    public final void setGridLayout(int statusGridWidth, int statusGridHeight, int statusGridColumns) {
        // Spacing values are pixels: 15 between columns and 50 between rows.
        setHorizontalSpacing(15);
        setVerticalSpacing(50);
        setGravity(Gravity.CENTER);
        // The larger size wins, so width 80 and height 120 give a 120-pixel column.
        setColumnWidth(Math.max(statusGridWidth, statusGridHeight));
        setNumColumns(statusGridColumns);
    }
}
