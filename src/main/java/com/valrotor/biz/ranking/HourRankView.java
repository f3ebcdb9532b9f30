/*
 * Shows the anchor's current hourly rank on a fixed line, next to a looping banner with last
 * hour's result. The banner cycle is a chain: a 3 s timer slides mHourScroll in over 1 s, the end
 * of that slide schedules a 3 s timer that slides it out, and the end of the slide-out picks the
 * next text and schedules the enter timer again. Timers live in mCompositeDisposable, and the two
 * animators are built once and reused. isRunTimer keeps setData from restarting a cycle that is
 * running. resetHourRankView tears the cycle down fully, while destory and detach drop only
 * pending timers.
 */
package com.valrotor.biz.ranking;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.AnchorRankingBean;
import com.valrotor.biz.gift.widget.GiftMarqueeTextView;
import com.valrotor.live.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class HourRankView extends FrameLayout {
    private TextView mHourRankText;
    private ImageView mHourRankImg;
    /**
     * Banner container moved by both animators; it slides by its own width, so at width 0 the
     * slides do not move it.
     */
    LinearLayout mHourScroll;
    /**
     * Holds the pending 3 s timers; clear() disposes them and leaves the container usable for
     * later adds.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Banner text; its marquee runs only while the banner rests on screen and the text is longer
     * than 7 characters.
     */
    GiftMarqueeTextView mHourScrollText;
    /**
     * Set once the cycle starts and cleared by setDefaultData or by a detach that drops the cycle.
     * While it is true, setData leaves the running cycle alone.
     */
    boolean isRunTimer;
    /**
     * Latest bean from setData; the slide-out end reads it to choose the next text, so a new bean
     * changes the banner at the next pass without a restart.
     */
    AnchorRankingBean rankingBean;
    /**
     * Slides the banner in; created on the first enter step and only restarted after that, so it
     * keeps the width measured at creation.
     */
    private ObjectAnimator joinAnim;
    /**
     * Slides the banner out; like joinAnim it is created once and keeps its first width.
     */
    private ObjectAnimator outAnim;

    public HourRankView(Context context) {
        super(context);
        initView();
    }



    public HourRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HourRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * False when no bean has been set yet.
     */
    public boolean isRookieRanking() {
        if (rankingBean == null) {
            return false;
        }
        return rankingBean.isRookieTime();
    }

    /**
     * Schedules the slide-in 3 s from now. If the banner text is empty the banner stays hidden,
     * but the animation and the rest of the chain still run.
     */
    public void startEnterAnimTimer() {
        Disposable disposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(aLong -> {
                                              if (mHourScroll == null) {
                                                  return;
                                              }
                                              if (!TextUtils.isEmpty(mHourScrollText.getText()
                                                                                    .toString())) {
                                                  mHourScroll.setVisibility(VISIBLE);
                                              }
                                              // The listener is attached only when the animator is
                                              // created; later passes restart it, and cancel
                                              // before start makes it begin again from the start
                                              // if a previous run is still going.
                                              if (joinAnim == null) {
                                                  // Starts one full banner width to the right and ends
                                                  // at the laid-out position.
                                                  joinAnim = ObjectAnimator.ofFloat(mHourScroll, "translationX", mHourScroll.getWidth(), 0);
                                                  joinAnim.setDuration(1000);
                                                  joinAnim.start();
                                                  joinAnim.addListener(new Animator.AnimatorListener() {
                                                      @Override
                                                      public void onAnimationStart(Animator animation) {
                                                          mHourScrollText.stopScroll();
                                                          isRunTimer = true;
                                                      }

                                                      @Override
                                                      public void onAnimationEnd(Animator animation) {
                                                          // Example: a 10-character text scrolls while a
                                                          // 5-character one stays still.
                                                          if (mHourScrollText.getText().length() > 7) {
                                                              mHourScrollText.startScroll();
                                                          }
                                                          // Hands over to the slide-out timer, which continues
                                                          // the cycle.
                                                          starLeftAnimTimer();
                                                      }

                                                      @Override
                                                      public void onAnimationCancel(Animator animation) {
                                                          mHourScrollText.stopScroll();
                                                      }

                                                      @Override
                                                      public void onAnimationRepeat(Animator animation) {

                                                      }
                                                  });
                                              } else {
                                                  joinAnim.cancel();
                                                  joinAnim.start();
                                              }
                                          });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Schedules the slide-out 3 s after it is called; the end of the slide-in calls it.
     */
    public void starLeftAnimTimer() {

        Disposable disposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(aLong -> {
                                              if (mHourScroll == null) {
                                                  return;
                                              }
                                              if (outAnim == null) {
                                                  // Moves from the rest position to one full width
                                                  // left of it.
                                                  outAnim = ObjectAnimator.ofFloat(mHourScroll, "translationX", 0, -mHourScroll.getWidth());
                                                  outAnim.setDuration(1000);
                                                  outAnim.start();
                                                  outAnim.addListener(new Animator.AnimatorListener() {
                                                      @Override
                                                      public void onAnimationStart(Animator animation) {
                                                          mHourScrollText.pauseScroll();
                                                          isRunTimer = true;
                                                      }

                                                      @Override
                                                      public void onAnimationEnd(Animator animation) {
                                                          mHourScrollText.stopScroll();
                                                          mHourScroll.setVisibility(INVISIBLE);
                                                          // With both a title and a first-place result from
                                                          // last hour, the text alternates by comparing with
                                                          // what is shown now; with only one of them, that one
                                                          // repeats; with neither, the text is emptied, so the
                                                          // next slide-in leaves the banner hidden.
                                                          if (rankingBean != null
                                                              && !TextUtils.isEmpty(rankingBean.lastAnchorRankTitle)
                                                              && rankingBean.isLastTimeRankingFirst()) { //有上榜标题且上小时是第一名时，两种文案交替显示
                                                              if (TextUtils.equals(rankingBean.lastAnchorRankTitle, mHourScrollText.getText()
                                                                                                                                   .toString())) {
                                                                  mHourScrollText.setText(Html.fromHtml("上小时" + rankingBean.getLastRankingTitle() + "第<font color='#fef37f'>1</font>名"));
                                                              } else {
                                                                  mHourScrollText.setText(rankingBean.lastAnchorRankTitle);
                                                              }
                                                          } else if (rankingBean != null) {
                                                              if (!TextUtils.isEmpty(rankingBean.lastAnchorRankTitle)) {
                                                                  mHourScrollText.setText(rankingBean.lastAnchorRankTitle);
                                                              } else if (rankingBean.isLastTimeRankingFirst()) {
                                                                  mHourScrollText.setText(Html.fromHtml("上小时" + rankingBean.getLastRankingTitle()
                                                                                                + "第<font color='#fef37f'>1</font>名"));
                                                              } else {
                                                                  mHourScrollText.setText("");
                                                              }
                                                          } else {
                                                              mHourScrollText.setText("");
                                                          }
                                                          // Loops back to the enter timer, so the cycle keeps
                                                          // going until timers are cleared or
                                                          // resetHourRankView strips the listeners.
                                                          startEnterAnimTimer();
                                                      }

                                                      @Override
                                                      public void onAnimationCancel(Animator animation) {
                                                          mHourScrollText.stopScroll();
                                                      }

                                                      @Override
                                                      public void onAnimationRepeat(Animator animation) {

                                                      }
                                                  });
                                              } else {
                                                  outAnim.cancel();
                                                  outAnim.start();
                                              }
                                          });


        mCompositeDisposable.add(disposable);

    }


    /**
     * Inflates the layout into this view and caches the four child views that the other methods
     * use.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.biz_live_layout_hour_rank_top, this);
        mHourRankText = findViewById(R.id.hour_rank_text);
        mHourRankImg = findViewById(R.id.iv_list);
        mHourScroll = findViewById(R.id.hour_rank_layout);
        mHourScrollText = findViewById(R.id.hour_rank_scroll_text);
    }

    /**
     * bean is dereferenced without a null check. The rank line changes only for a positive rank,
     * so rank 0 keeps what was shown before; e.g. title T with rank 3 reads "T小时榜第3名", with the 3
     * highlighted.
     */
    public void setData(AnchorRankingBean bean) {
        rankingBean = bean;
        if (bean.getTimeRankingNo() > 0) {
            mHourRankText.setText(Html.fromHtml(bean.getTitle() + "小时榜第<font color='#F8E71C'>" + bean.getTimeRankingNo() + "</font>名"));
            mHourRankImg.setImageResource(bean.getDrawableId());
        }
        // A running cycle picks up the new bean at its next slide-out, so it is not restarted
        // here.
        if (!isRunTimer) {
            startRepeatAnim(bean);
        }

    }

    public void startRepeatAnim(AnchorRankingBean bean){
        // Clearing first keeps timers from an earlier cycle from running alongside the new one.
        mCompositeDisposable.clear();
        // The first text follows the same order as the slide-out step: the title first, then last
        // hour's first place. With neither, the banner is hidden and no cycle starts.
        if (!TextUtils.isEmpty(bean.lastAnchorRankTitle)) {
            mHourScrollText.setText(bean.lastAnchorRankTitle);
        } else if (bean.isLastTimeRankingFirst()) {
            mHourScrollText.setText(Html.fromHtml("上小时" + bean.getLastRankingTitle()
                                                            + "第<font color='#fef37f'>1</font>名"));
        } else {
            mHourScroll.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(mHourScrollText.getText().toString())) {
            isRunTimer = true;
            startEnterAnimTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCompositeDisposable.clear();
        // A running animator schedules the next step when it ends, so only then does the cycle go
        // on; otherwise it is dropped and the next setData starts a new one.
        isRunTimer = (joinAnim != null && joinAnim.isRunning()) || (outAnim != null && outAnim.isRunning());
    }

    /**
     * Shows the not-ranked state and clears isRunTimer so the next setData starts a new cycle;
     * pending timers and running animators are left alone.
     */
    public void setDefaultData() {
        mHourRankText.setText("未进入小时榜");
        mHourRankImg.setImageResource(R.drawable.ic_qz);
        mHourScroll.setVisibility(INVISIBLE);
        isRunTimer = false;
    }

    /**
     * Disposes only pending timers; an animator that is still running schedules the next timer
     * when it ends.
     */
    public void destory() {
        mCompositeDisposable.clear();
    }

    /**
     * Listeners are removed before cancel because cancel would otherwise run onAnimationEnd and
     * schedule the next step. Nulling the animators makes the next cycle build new ones with fresh
     * widths.
     */
    public void resetHourRankView() {
        if (outAnim != null) {
            outAnim.removeAllListeners();
            outAnim.cancel();
            outAnim = null;
        }
        if (joinAnim != null) {
            joinAnim.removeAllListeners();
            joinAnim.cancel();
            joinAnim = null;
        }
        setDefaultData();
        // With empty text, a later bean that has neither a title nor a first place makes
        // startRepeatAnim find no text and start no cycle.
        mHourScrollText.setText("");
        destory();
    }
}
