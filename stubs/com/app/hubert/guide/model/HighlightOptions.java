// Stand-in for NewbieGuide: options of a highlight (what a tap on it does).
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {
    View.OnClickListener onClickListener;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
