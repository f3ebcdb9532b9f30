/*
 * Binds the activity_qnhost_live_layout layout, whose root is a RelativeLayout, to 42 typed public
 * fields, so callers reach its views without their own lookups. Both inflate overloads inflate
 * that layout and hand the root to bind, and bind may also be called directly on an already
 * inflated root. bind looks each child up by id in the order the fields are declared and stops at
 * the first absence, throwing NullPointerException with that field's name. Otherwise it passes
 * every view, in the same order, to the private constructor. The fields are final, so the
 * references never change after binding.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.bubble.BubbleLinearLayout;
import com.valrotor.biz.sticker.widget.StickerLayout;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.HostLiveOverView;
import com.valrotor.live.widget.VideoHostContentView;

public final class ActivityQnhostLiveLayoutBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its RelativeLayout type, so callers get the concrete
   * root class without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field's declared class is the class its lookup in bind casts to. A view under that id
   * with an incompatible class makes bind throw ClassCastException instead of building the
   * binding.
   */
  @NonNull
  public final RelativeLayout aboveVideoSwipe;

  @NonNull
  public final BubbleLinearLayout coverTipsLayout;

  @NonNull
  public final TextView coverTipsTextView;

  @NonNull
  public final TextView editLiveTime;

  @NonNull
  public final FrameLayout flChangeCover;

  @NonNull
  public final FrameLayout flChatRoomMainPkBoard;

  @NonNull
  public final FrameLayout flChatRoomMainPkBoardLeft;

  @NonNull
  public final FrameLayout flChatRoomMainPkBoardRight;

  /**
   * Declared as plain View, so any view class under host_bg passes the lookup; viewPkBg works the
   * same way.
   */
  @NonNull
  public final View hostBg;

  @NonNull
  public final RelativeLayout hostCountViewId;

  @NonNull
  public final ImageView hostCoverImg;

  @NonNull
  public final RelativeLayout hostParentView;

  @NonNull
  public final ImageView hostPrepareClose;

  @NonNull
  public final RelativeLayout hostPrepareId;

  @NonNull
  public final TextView hostPrepareMeiyan;

  @NonNull
  public final TextView hostPrepareStart;

  /**
   * The view under host_prpare_title must be an EditText or a subclass. A plain TextView there
   * fails the cast in bind, even though EditText extends TextView.
   */
  @NonNull
  public final EditText hostPrpareTitle;

  @NonNull
  public final CameraPreviewFrameView idGlSv;

  @NonNull
  public final TextureView idGlTv;

  @NonNull
  public final FrameLayout idPreviewLayout;

  @NonNull
  public final ImageView ilvbGuestNotSwipeBtnRoomClose;

  @NonNull
  public final NetworkImageView ivCloseTips;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout liveTimeLayout;

  /**
   * liveTimeOne, liveTimeThree and liveTimeTwo are ordered by name, not by number, and the
   * constructor and bind keep that same order.
   */
  @NonNull
  public final QkTextView liveTimeOne;

  @NonNull
  public final QkTextView liveTimeThree;

  @NonNull
  public final QkTextView liveTimeTwo;

  /**
   * The view under mMenuView must be an android.support.v7.widget.RecyclerView or a subclass. A
   * RecyclerView class from another package fails the cast.
   */
  @NonNull
  public final RecyclerView mMenuView;

  @NonNull
  public final HostLiveOverView roomHostEndId;

  @NonNull
  public final TextView roomStartCount;

  @NonNull
  public final FrameLayout roomWebFl;

  @NonNull
  public final QkLinearLayout settingLiveTimeLayout;

  @NonNull
  public final StickerLayout stickerLayout;

  @NonNull
  public final RelativeLayout superTipsRlId;

  @NonNull
  public final TextView superWarnTipsId;

  @NonNull
  public final RelativeLayout topTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPkTips;

  @NonNull
  public final VideoHostContentView videoContentRlId;

  @NonNull
  public final View viewPkBg;

  /**
   * A ViewStub is found only while it is still in the hierarchy. Once inflated, it removes itself
   * from its parent, so bind must run before the stub is inflated or this lookup fails.
   */
  @NonNull
  public final ViewStub vsBeautyTips;

  /**
   * Private, so instances come only from bind after all 42 lookups succeed. Parameters are
   * positional and many share a type, such as the TextView, FrameLayout and RelativeLayout groups.
   * The argument list in bind must follow this order exactly, or views land in the wrong fields
   * without any compile error.
   */
  private ActivityQnhostLiveLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboveVideoSwipe, @NonNull BubbleLinearLayout coverTipsLayout,
      @NonNull TextView coverTipsTextView, @NonNull TextView editLiveTime,
      @NonNull FrameLayout flChangeCover, @NonNull FrameLayout flChatRoomMainPkBoard,
      @NonNull FrameLayout flChatRoomMainPkBoardLeft, @NonNull FrameLayout flChatRoomMainPkBoardRight,
      @NonNull View hostBg, @NonNull RelativeLayout hostCountViewId,
      @NonNull ImageView hostCoverImg, @NonNull RelativeLayout hostParentView,
      @NonNull ImageView hostPrepareClose, @NonNull RelativeLayout hostPrepareId,
      @NonNull TextView hostPrepareMeiyan, @NonNull TextView hostPrepareStart,
      @NonNull EditText hostPrpareTitle, @NonNull CameraPreviewFrameView idGlSv,
      @NonNull TextureView idGlTv, @NonNull FrameLayout idPreviewLayout,
      @NonNull ImageView ilvbGuestNotSwipeBtnRoomClose, @NonNull NetworkImageView ivCloseTips,
      @NonNull ImageView ivMirror, @NonNull ImageView ivSwitchCamera,
      @NonNull LinearLayout liveTimeLayout, @NonNull QkTextView liveTimeOne,
      @NonNull QkTextView liveTimeThree, @NonNull QkTextView liveTimeTwo,
      @NonNull RecyclerView mMenuView, @NonNull HostLiveOverView roomHostEndId,
      @NonNull TextView roomStartCount, @NonNull FrameLayout roomWebFl,
      @NonNull QkLinearLayout settingLiveTimeLayout, @NonNull StickerLayout stickerLayout,
      @NonNull RelativeLayout superTipsRlId, @NonNull TextView superWarnTipsId,
      @NonNull RelativeLayout topTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvPkTips, @NonNull VideoHostContentView videoContentRlId,
      @NonNull View viewPkBg, @NonNull ViewStub vsBeautyTips) {
    // Plain assignments with no checks: the non-null guarantee for every field rests on bind.
    this.rootView = rootView;
    this.aboveVideoSwipe = aboveVideoSwipe;
    this.coverTipsLayout = coverTipsLayout;
    this.coverTipsTextView = coverTipsTextView;
    this.editLiveTime = editLiveTime;
    this.flChangeCover = flChangeCover;
    this.flChatRoomMainPkBoard = flChatRoomMainPkBoard;
    this.flChatRoomMainPkBoardLeft = flChatRoomMainPkBoardLeft;
    this.flChatRoomMainPkBoardRight = flChatRoomMainPkBoardRight;
    this.hostBg = hostBg;
    this.hostCountViewId = hostCountViewId;
    this.hostCoverImg = hostCoverImg;
    this.hostParentView = hostParentView;
    this.hostPrepareClose = hostPrepareClose;
    this.hostPrepareId = hostPrepareId;
    this.hostPrepareMeiyan = hostPrepareMeiyan;
    this.hostPrepareStart = hostPrepareStart;
    this.hostPrpareTitle = hostPrpareTitle;
    this.idGlSv = idGlSv;
    this.idGlTv = idGlTv;
    this.idPreviewLayout = idPreviewLayout;
    this.ilvbGuestNotSwipeBtnRoomClose = ilvbGuestNotSwipeBtnRoomClose;
    this.ivCloseTips = ivCloseTips;
    this.ivMirror = ivMirror;
    this.ivSwitchCamera = ivSwitchCamera;
    this.liveTimeLayout = liveTimeLayout;
    this.liveTimeOne = liveTimeOne;
    this.liveTimeThree = liveTimeThree;
    this.liveTimeTwo = liveTimeTwo;
    this.mMenuView = mMenuView;
    this.roomHostEndId = roomHostEndId;
    this.roomStartCount = roomStartCount;
    this.roomWebFl = roomWebFl;
    this.settingLiveTimeLayout = settingLiveTimeLayout;
    this.stickerLayout = stickerLayout;
    this.superTipsRlId = superTipsRlId;
    this.superWarnTipsId = superWarnTipsId;
    this.topTitle = topTitle;
    this.tvLocation = tvLocation;
    this.tvPkTips = tvPkTips;
    this.videoContentRlId = videoContentRlId;
    this.viewPkBg = viewPkBg;
    this.vsBeautyTips = vsBeautyTips;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * for overrides.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQnhostLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays unattached and gets
    // no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQnhostLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // return value the layout root itself. With true it would return parent, and bind would cast
    // parent instead.
    View root = inflater.inflate(R.layout.activity_qnhost_live_layout, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation. A true flag with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call. If a required id is missing, bind throws after
    // the root was already added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be the layout's root, not one of its children, because it is cast to
   * RelativeLayout at the end. A child either lacks some ids or fails that cast.
   */
  @NonNull
  public static ActivityQnhostLiveLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // The labeled block lets each failed lookup jump past the return straight to the throw, with
    // missingId already naming the absent view.
    missingId: {
      // Each name is stored before its lookup, so whichever break fires, missingId holds the field
      // being searched.
      missingId = "aboveVideoSwipe";
      RelativeLayout aboveVideoSwipe = rootView.findViewById(R.id.above_video_swipe);
      if (aboveVideoSwipe == null) {
        break missingId;
      }

      missingId = "coverTipsLayout";
      // Some ids are camelCase, as here, and others snake_case, as above_video_swipe, but the
      // field and missingId name are camelCase either way.
      BubbleLinearLayout coverTipsLayout = rootView.findViewById(R.id.coverTipsLayout);
      if (coverTipsLayout == null) {
        break missingId;
      }

      missingId = "coverTipsTextView";
      TextView coverTipsTextView = rootView.findViewById(R.id.coverTipsTextView);
      if (coverTipsTextView == null) {
        break missingId;
      }

      // The reported name differs from the id: a missing edit_live_time is reported as
      // editLiveTime.
      missingId = "editLiveTime";
      TextView editLiveTime = rootView.findViewById(R.id.edit_live_time);
      if (editLiveTime == null) {
        break missingId;
      }

      missingId = "flChangeCover";
      FrameLayout flChangeCover = rootView.findViewById(R.id.flChangeCover);
      if (flChangeCover == null) {
        break missingId;
      }

      missingId = "flChatRoomMainPkBoard";
      // Each findViewById is a separate search starting from rootView, and bind stores nothing
      // between calls.
      FrameLayout flChatRoomMainPkBoard = rootView.findViewById(R.id.fl_chat_room_main_pk_board);
      if (flChatRoomMainPkBoard == null) {
        break missingId;
      }

      missingId = "flChatRoomMainPkBoardLeft";
      FrameLayout flChatRoomMainPkBoardLeft = rootView.findViewById(R.id.fl_chat_room_main_pk_board_left);
      if (flChatRoomMainPkBoardLeft == null) {
        break missingId;
      }

      missingId = "flChatRoomMainPkBoardRight";
      FrameLayout flChatRoomMainPkBoardRight = rootView.findViewById(R.id.fl_chat_room_main_pk_board_right);
      if (flChatRoomMainPkBoardRight == null) {
        break missingId;
      }

      missingId = "hostBg";
      // Assigned as View, so the only check on this lookup is non-null.
      View hostBg = rootView.findViewById(R.id.host_bg);
      if (hostBg == null) {
        break missingId;
      }

      missingId = "hostCountViewId";
      RelativeLayout hostCountViewId = rootView.findViewById(R.id.host_count_view_id);
      if (hostCountViewId == null) {
        break missingId;
      }

      missingId = "hostCoverImg";
      ImageView hostCoverImg = rootView.findViewById(R.id.hostCoverImg);
      if (hostCoverImg == null) {
        break missingId;
      }

      missingId = "hostParentView";
      RelativeLayout hostParentView = rootView.findViewById(R.id.host_parent_view);
      if (hostParentView == null) {
        break missingId;
      }

      missingId = "hostPrepareClose";
      ImageView hostPrepareClose = rootView.findViewById(R.id.host_prepare_close);
      if (hostPrepareClose == null) {
        break missingId;
      }

      missingId = "hostPrepareId";
      RelativeLayout hostPrepareId = rootView.findViewById(R.id.host_prepare_id);
      if (hostPrepareId == null) {
        break missingId;
      }

      missingId = "hostPrepareMeiyan";
      TextView hostPrepareMeiyan = rootView.findViewById(R.id.host_prepare_meiyan);
      if (hostPrepareMeiyan == null) {
        break missingId;
      }

      missingId = "hostPrepareStart";
      TextView hostPrepareStart = rootView.findViewById(R.id.host_prepare_start);
      if (hostPrepareStart == null) {
        break missingId;
      }

      missingId = "hostPrpareTitle";
      EditText hostPrpareTitle = rootView.findViewById(R.id.host_prpare_title);
      if (hostPrpareTitle == null) {
        break missingId;
      }

      missingId = "idGlSv";
      // findViewById's generic cast is unchecked, so a wrong class under id_gl_sv surfaces as
      // ClassCastException at this assignment, not inside the lookup.
      CameraPreviewFrameView idGlSv = rootView.findViewById(R.id.id_gl_sv);
      if (idGlSv == null) {
        break missingId;
      }

      missingId = "idGlTv";
      TextureView idGlTv = rootView.findViewById(R.id.id_gl_tv);
      if (idGlTv == null) {
        break missingId;
      }

      missingId = "idPreviewLayout";
      FrameLayout idPreviewLayout = rootView.findViewById(R.id.id_preview_layout);
      if (idPreviewLayout == null) {
        break missingId;
      }

      missingId = "ilvbGuestNotSwipeBtnRoomClose";
      ImageView ilvbGuestNotSwipeBtnRoomClose = rootView.findViewById(R.id.ilvb_guest_not_swipe_btn_room_close);
      if (ilvbGuestNotSwipeBtnRoomClose == null) {
        break missingId;
      }

      missingId = "ivCloseTips";
      NetworkImageView ivCloseTips = rootView.findViewById(R.id.ivCloseTips);
      if (ivCloseTips == null) {
        break missingId;
      }

      missingId = "ivMirror";
      ImageView ivMirror = rootView.findViewById(R.id.ivMirror);
      if (ivMirror == null) {
        break missingId;
      }

      missingId = "ivSwitchCamera";
      ImageView ivSwitchCamera = rootView.findViewById(R.id.ivSwitchCamera);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      missingId = "liveTimeLayout";
      LinearLayout liveTimeLayout = rootView.findViewById(R.id.live_time_layout);
      if (liveTimeLayout == null) {
        break missingId;
      }

      missingId = "liveTimeOne";
      // Checked before liveTimeTwo because the order is alphabetical. If both are missing, the
      // message names liveTimeOne first, then liveTimeThree once that is fixed.
      QkTextView liveTimeOne = rootView.findViewById(R.id.live_time_one);
      if (liveTimeOne == null) {
        break missingId;
      }

      missingId = "liveTimeThree";
      QkTextView liveTimeThree = rootView.findViewById(R.id.live_time_three);
      if (liveTimeThree == null) {
        break missingId;
      }

      missingId = "liveTimeTwo";
      QkTextView liveTimeTwo = rootView.findViewById(R.id.live_time_two);
      if (liveTimeTwo == null) {
        break missingId;
      }

      missingId = "mMenuView";
      RecyclerView mMenuView = rootView.findViewById(R.id.mMenuView);
      if (mMenuView == null) {
        break missingId;
      }

      missingId = "roomHostEndId";
      HostLiveOverView roomHostEndId = rootView.findViewById(R.id.room_host_end_id);
      if (roomHostEndId == null) {
        break missingId;
      }

      missingId = "roomStartCount";
      TextView roomStartCount = rootView.findViewById(R.id.room_start_count);
      if (roomStartCount == null) {
        break missingId;
      }

      missingId = "roomWebFl";
      FrameLayout roomWebFl = rootView.findViewById(R.id.room_web_fl);
      if (roomWebFl == null) {
        break missingId;
      }

      missingId = "settingLiveTimeLayout";
      QkLinearLayout settingLiveTimeLayout = rootView.findViewById(R.id.setting_live_time_layout);
      if (settingLiveTimeLayout == null) {
        break missingId;
      }

      missingId = "stickerLayout";
      StickerLayout stickerLayout = rootView.findViewById(R.id.stickerLayout);
      if (stickerLayout == null) {
        break missingId;
      }

      missingId = "superTipsRlId";
      RelativeLayout superTipsRlId = rootView.findViewById(R.id.super_tips_rl_id);
      if (superTipsRlId == null) {
        break missingId;
      }

      missingId = "superWarnTipsId";
      TextView superWarnTipsId = rootView.findViewById(R.id.super_warn_tips_id);
      if (superWarnTipsId == null) {
        break missingId;
      }

      missingId = "topTitle";
      RelativeLayout topTitle = rootView.findViewById(R.id.top_title);
      if (topTitle == null) {
        break missingId;
      }

      missingId = "tvLocation";
      // Only the first absence is reported. If coverTipsLayout and tvLocation were both missing,
      // bind breaks at coverTipsLayout and never reaches this lookup, so fixing one id can expose
      // the next on the following run.
      TextView tvLocation = rootView.findViewById(R.id.tvLocation);
      if (tvLocation == null) {
        break missingId;
      }

      missingId = "tvPkTips";
      TextView tvPkTips = rootView.findViewById(R.id.tv_pk_tips);
      if (tvPkTips == null) {
        break missingId;
      }

      missingId = "videoContentRlId";
      VideoHostContentView videoContentRlId = rootView.findViewById(R.id.video_content_rl_id);
      if (videoContentRlId == null) {
        break missingId;
      }

      missingId = "viewPkBg";
      View viewPkBg = rootView.findViewById(R.id.view_pk_bg);
      if (viewPkBg == null) {
        break missingId;
      }

      missingId = "vsBeautyTips";
      // After the stub has been inflated it is no longer in the hierarchy, so calling bind again
      // on the same root fails here with missingId vsBeautyTips, or with a failed cast.
      ViewStub vsBeautyTips = rootView.findViewById(R.id.vsBeautyTips);
      if (vsBeautyTips == null) {
        break missingId;
      }

      // Every argument is non-null once execution reaches here. The RelativeLayout cast throws
      // ClassCastException if rootView has another class.
      return new ActivityQnhostLiveLayoutBinding((RelativeLayout) rootView, aboveVideoSwipe,
          coverTipsLayout, coverTipsTextView, editLiveTime, flChangeCover, flChatRoomMainPkBoard,
          flChatRoomMainPkBoardLeft, flChatRoomMainPkBoardRight, hostBg, hostCountViewId,
          hostCoverImg, hostParentView, hostPrepareClose, hostPrepareId, hostPrepareMeiyan,
          hostPrepareStart, hostPrpareTitle, idGlSv, idGlTv, idPreviewLayout,
          ilvbGuestNotSwipeBtnRoomClose, ivCloseTips, ivMirror, ivSwitchCamera, liveTimeLayout,
          liveTimeOne, liveTimeThree, liveTimeTwo, mMenuView, roomHostEndId, roomStartCount,
          roomWebFl, settingLiveTimeLayout, stickerLayout, superTipsRlId, superWarnTipsId,
          topTitle, tvLocation, tvPkTips, videoContentRlId, viewPkBg, vsBeautyTips);
    }
    // Reached only through a break. The message is the fixed prefix plus the field name, e.g.
    // Missing required view with ID: vsBeautyTips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
