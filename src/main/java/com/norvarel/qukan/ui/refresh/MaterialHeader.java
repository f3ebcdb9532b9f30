package com.norvarel.qukan.ui.refresh;

import android.content.Context;

/**
 * The framework's pull-to-refresh header: a material spinner.
 */
public class MaterialHeader extends com.scwang.smartrefresh.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}
