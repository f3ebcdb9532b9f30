// Stand-in for the RongCloud IM kit: list view that loads more at its start or end.
package io.rong.imkit.widget;

import android.content.Context;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {
    public enum Mode { START, END, BOTH }

    public AutoRefreshListView(Context context) {
        super(context);
    }
}
