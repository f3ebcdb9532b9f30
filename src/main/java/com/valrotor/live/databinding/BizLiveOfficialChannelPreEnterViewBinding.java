/*
 * Gives typed access to four views of the biz_live_official_channel_pre_enter_view layout: a plain
 * View, two TextViews and a TimerTextView. inflate adds the layout's content to a required parent
 * and binds that parent, so the parent serves as the root. bind alone works on any view whose
 * subtree holds the four ids.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.R;

public final class BizLiveOfficialChannelPreEnterViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TimerTextView tvTimer;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; reached only from bind after all four lookups succeed.
     */
    private BizLiveOfficialChannelPreEnterViewBinding(@NonNull View rootView, @NonNull View line,
            @NonNull TextView tvDesc, @NonNull TimerTextView tvTimer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line = line;
        this.tvDesc = tvDesc;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOfficialChannelPreEnterViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails with the message "parent" before inflation, because the parent is both where the
        // views go and the root that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches into parent. The returned view is parent itself and is ignored.
        inflater.inflate(R.layout.biz_live_official_channel_pre_enter_view, parent);
        return bind(parent);
    }

    @NonNull
    public static BizLiveOfficialChannelPreEnterViewBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "line";
            // line is typed as View, so any view class under this id passes. The other three
            // lookups are narrowed to their declared field types.
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "tvDesc";
            TextView tvDesc = rootView.findViewById(R.id.tvDesc);
            if (tvDesc == null) {
                break missingId;
            }

            missingId = "tvTimer";
            TimerTextView tvTimer = rootView.findViewById(R.id.tvTimer);
            if (tvTimer == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            return new BizLiveOfficialChannelPreEnterViewBinding(rootView, line, tvDesc, tvTimer,
                    tvTitle);
        }
        // Carries the first missing field name. For example, a root holding line and tvDesc but
        // lacking tvTimer yields "Missing required view with ID: tvTimer", and tvTitle is never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
