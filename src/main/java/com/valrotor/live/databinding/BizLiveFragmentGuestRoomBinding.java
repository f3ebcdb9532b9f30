/*
 * Binds the guest room layout's four views to final fields under a FrameRootView root, including a
 * ViewStub for a deferred end view. inflate reads the layout, and bind looks up each ID in order.
 * It returns a binding only when all four views are found and otherwise throws a
 * NullPointerException naming the first missing field. The stub is looked up by its own ID, so
 * bind must run before the stub is inflated.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.biz.bar.VideoContentView;
import com.valrotor.live.R;

import yellow5a5.clearscreenhelper.View.FrameRootView;

public final class BizLiveFragmentGuestRoomBinding implements ViewBinding {
  private final FrameRootView rootView;

  public final FrameRootView sampleClearRootLayout;

  public final TextView superWarnTipsId;

  public final VideoContentView videoContentRlId;

  /**
   * Refers to the stub itself; once inflate is called on the stub, it leaves the hierarchy and
   * this field no longer points at shown content.
   */
  public final ViewStub vsEndView;

  private BizLiveFragmentGuestRoomBinding(FrameRootView rootView,
      FrameRootView sampleClearRootLayout, TextView superWarnTipsId,
      VideoContentView videoContentRlId, ViewStub vsEndView) {
    this.rootView = rootView;
    this.sampleClearRootLayout = sampleClearRootLayout;
    this.superWarnTipsId = superWarnTipsId;
    this.videoContentRlId = videoContentRlId;
    this.vsEndView = vsEndView;
  }

  @Override
  public FrameRootView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, leaving the root unattached.
   */
  public static BizLiveFragmentGuestRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentGuestRoomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_fragment_guest_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFragmentGuestRoomBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // findViewById also matches the root, which is itself a FrameRootView, so this may be
      // rootView when the root carries this ID.
      id = R.id.sample_clear_root_layout;
      missingId = "sampleClearRootLayout";
      FrameRootView sampleClearRootLayout = rootView.findViewById(id);
      if (sampleClearRootLayout == null) {
        break missingId;
      }

      id = R.id.super_warn_tips_id;
      missingId = "superWarnTipsId";
      TextView superWarnTipsId = rootView.findViewById(id);
      if (superWarnTipsId == null) {
        break missingId;
      }

      id = R.id.video_content_rl_id;
      missingId = "videoContentRlId";
      VideoContentView videoContentRlId = rootView.findViewById(id);
      if (videoContentRlId == null) {
        break missingId;
      }

      id = R.id.vsEndView;
      missingId = "vsEndView";
      // Found only while the stub is still in the tree; after inflation this lookup returns null
      // and bind throws.
      ViewStub vsEndView = rootView.findViewById(id);
      if (vsEndView == null) {
        break missingId;
      }

      return new BizLiveFragmentGuestRoomBinding((FrameRootView) rootView, sampleClearRootLayout,
          superWarnTipsId, videoContentRlId, vsEndView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
