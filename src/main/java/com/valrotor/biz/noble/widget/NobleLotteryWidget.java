/*
 * Drives a three-reel slot animation whose reels each show one digit of a three-digit number, one
 * digit per reel from hundreds to units, as one of four award icons.
 * startScroll(NobleGuessLottery) picks a target number from the award type, and the private
 * startScroll(int) turns each target digit into a scroll offset for its reel. The reels spin for
 * 2, 3 and 5 seconds, so the third reel's finish marks the end of the spin. That finish copies
 * targetNum into currentNum and fires NobleLotteryListener, while the middle reel's finish fires
 * NobleWheel2Listener.
 */
package com.valrotor.biz.noble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrotor.biz.noble.bean.NobleGuessLottery;
import com.valrotor.biz.noble.bean.NobleGuessLotteryList;
import com.valrotor.biz.noble.widget.adapters.AbstractWheelAdapter;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class NobleLotteryWidget extends FrameLayout {

    /**
     * currentNum holds the number the reels now show; the default 12 starts them on items 0, 1 and
     * 2.
     */
    private int defaultNum = 12;
    private int currentNum = defaultNum;
    /**
     * Set by isSameNumber or by the award switch, and copied into currentNum only when the third
     * reel stops.
     */
    private int targetNum;
    private NobleLotteryListener listener;
    private NobleGuessLottery nobleGuessLottery;
    private NobleGuessLotteryList nobleGuessLotteryList;
    NobleWheel2Listener nobleWheel2Listener;

    public NobleLotteryWidget(Context context) {
        super(context);
        init(context);
    }

    public NobleLotteryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NobleLotteryWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_widget_noble_lottery, this);
        initWheel(0, R.id.nobleWheel1);
        initWheel(1, R.id.nobleWheel2);
        initWheel(2, R.id.nobleWheel3);
    }

    /**
     * cursor picks which digit of currentNum sets the reel's first item: 0 uses hundreds, 1 tens,
     * 2 units, so 12 gives 0, 1 and 2.
     */
    private void initWheel(int cursor, int id) {
        final WheelView wheel = (WheelView) findViewById(id);
        wheel.setViewAdapter(new SlotMachineAdapter(getContext()));
        wheel.setVisibleItems(3);
        if (cursor == 0) {
            wheel.setCurrentItem(currentNum / 100);
        } else if (cursor == 1) {
            wheel.setCurrentItem(currentNum / 10 % 10);
        } else {
            wheel.setCurrentItem(currentNum % 10);
        }
        // Only the middle reel reports, passing whatever setNobleGuessLotteryList last stored,
        // which is null if it was never called.
        if (id == R.id.nobleWheel2) {
            wheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    if (nobleWheel2Listener != null) {
                        nobleWheel2Listener.onWheel2End(nobleGuessLotteryList);
                    }
                }
            });
        }
        if (id == R.id.nobleWheel3) {
            wheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // Syncing here means the next spin computes its offsets from the digits
                    // actually on screen; a spin started before this runs uses the previous
                    // currentNum.
                    currentNum = targetNum;
                    if (listener != null) {
                        listener.onLotteryEnd(nobleGuessLottery);
                    }
                }
            });
        }
        // Disabled so only startScroll moves the reels; cyclic lets a long scroll wrap past the
        // last icon.
        wheel.setCyclic(true);
        wheel.setEnabled(false);
        wheel.setDrawShadows(false);
    }

    // 判断是否正好同三色
    private boolean isSameNumber() {
        // Each digit is 0 to 2, so targetNum ranges 0 to 222, e.g. 1, 0, 2 gives 102; the result
        // is true only for a triple such as 111.
        int hundredBitNum = (int) (Math.random() * 3);
        int tenBitNum = (int) (Math.random() * 3);
        int digitsBitNum = (int) (Math.random() * 3);
        targetNum = hundredBitNum * 100 + tenBitNum * 10 + digitsBitNum;

        if ((hundredBitNum == tenBitNum) && (hundredBitNum == digitsBitNum)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The argument is stored first so the third reel's finish reports it, including null.
     */
    public void startScroll(NobleGuessLottery nobleGuessLottery) {
        this.nobleGuessLottery = nobleGuessLottery;
        if (nobleGuessLottery == null) {
            boolean isSame = isSameNumber();
            // Rerolls until not all three digits match; each roll is a triple with chance 3 in 27.
            while (isSame) {
                isSame = isSameNumber();
            }
            startScroll(targetNum);
        } else {
            // Types 1, 3 and 4 use fixed targets and type 2 a random non-triple; any other type
            // starts no spin, so neither listener fires.
            switch (nobleGuessLottery.awardType) {
                case 1:
                    targetNum = 0;
                    startScroll(targetNum);
                    break;
                case 2:
                    boolean isSame = isSameNumber();
                    while (isSame) {
                        isSame = isSameNumber();
                    }
                    startScroll(targetNum);
                    break;
                case 3:
                    targetNum = 222;
                    startScroll(targetNum);
                    break;
                case 4:
                    targetNum = 333;
                    startScroll(targetNum);
                    break;
            }
        }
    }

    /**
     * The decimal length decides which reels get a target digit; missing leading digits count as
     * zero, so 21 aims the reels at 0, 2 and 1.
     */
    private void startScroll(int number) {
        String numberStr = String.valueOf(number);
        int numberLen = numberStr.length();

        // 1位数的数字滚动
        if (numberLen == 1) {
            // Each offset is the current digit plus 40, 60 or 80 minus the target digit; those
            // constants are multiples of the four-item reel, adding whole turns. With currentNum
            // 12 and target 222 the offsets are 38, 59 and 80.
            mixWheel(R.id.nobleWheel1, currentNum / 100 + 40, 2000);
            mixWheel(R.id.nobleWheel2, currentNum / 10 % 10 + 60, 3000);
            mixWheel(R.id.nobleWheel3, currentNum % 10 + 80 - number, 5000);
        } else if (numberLen == 2) {
            // 2位数的数字滚动
            mixWheel(R.id.nobleWheel1, currentNum / 100 + 40, 2000);
            int firstNum = Integer.parseInt(String.valueOf(numberStr.charAt(0)));
            mixWheel(R.id.nobleWheel2, currentNum / 10 % 10 + 60 - firstNum, 3000);
            int secondNum = Integer.parseInt(String.valueOf(numberStr.charAt(1)));
            mixWheel(R.id.nobleWheel3, currentNum % 10 + 80 - secondNum, 5000);
        } else if (numberLen == 3) {
            // 3位数的数字滚动
            int firstNum = Integer.parseInt(String.valueOf(numberStr.charAt(0)));
            mixWheel(R.id.nobleWheel1, currentNum / 100 + 40 - firstNum, 2000);
            int secondNum = Integer.parseInt(String.valueOf(numberStr.charAt(1)));
            mixWheel(R.id.nobleWheel2, currentNum / 10 % 10 + 60 - secondNum, 3000);
            int thirdNum = Integer.parseInt(String.valueOf(numberStr.charAt(2)));
            mixWheel(R.id.nobleWheel3, currentNum % 10 + 80 - thirdNum, 5000);
        }
    }

    /**
     * Passes the item offset and duration in milliseconds to WheelView.scroll.
     */
    private void mixWheel(int id, int item, int time) {
        WheelView wheel = getWheel(id);
        wheel.scroll(item, time);
    }

    private WheelView getWheel(int id) {
        return (WheelView) findViewById(id);
    }

    public void setLotteryListener(NobleLotteryListener listener) {
        this.listener = listener;
    }

    public void setNobleGuessLotteryList(NobleGuessLotteryList nobleGuessLotteryList) {
        this.nobleGuessLotteryList = nobleGuessLotteryList;
    }

    public void setNobleWheel2Listener(NobleWheel2Listener nobleWheel2Listener) {
        this.nobleWheel2Listener = nobleWheel2Listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any running scroll once the view leaves the window, before its finish callbacks
        // could reach the listeners.
        super.onDetachedFromWindow();
        if (getWheel(R.id.nobleWheel1) != null) {
            getWheel(R.id.nobleWheel1).stopScrolling();
        }
        if (getWheel(R.id.nobleWheel2) != null) {
            getWheel(R.id.nobleWheel2).stopScrolling();
        }
        if (getWheel(R.id.nobleWheel3) != null) {
            getWheel(R.id.nobleWheel3).stopScrolling();
        }
    }

    /**
     * Supplies the four award icons; the index picks the icon, so digit 3 appears only for target
     * 333.
     */
    private class SlotMachineAdapter extends AbstractWheelAdapter {

        private List<Integer> imgIdList;
        private Context mContext;

        public SlotMachineAdapter(Context mContext) {
            imgIdList = new ArrayList<>();
            this.mContext = mContext;
            imgIdList.add(R.drawable.biz_live_noble_guess_diamond_icon);
            imgIdList.add(R.drawable.biz_live_noble_guess_danmu_icon);
            imgIdList.add(R.drawable.biz_live_noble_guess_laba_icon);
            imgIdList.add(R.drawable.biz_live_noble_guess_gift_icon);
        }

        @Override
        public View getItem(int index, View view, ViewGroup viewGroup) {
            // Reuses a recycled item view when one is given and inflates a fresh one otherwise.
            if (view == null) {
                view = View.inflate(mContext, R.layout.biz_live_item_noble_lottery, null);
            }
            ((ImageView) view.findViewById(R.id.awardIcon)).setImageResource(imgIdList.get(index));
            return view;
        }

        @Override
        public int getItemsCount() {
            // Must match the size of imgIdList, and the 40, 60 and 80 offsets rely on this count
            // dividing them.
            return 4;
        }
    }

    public interface NobleLotteryListener {
        void onLotteryEnd(NobleGuessLottery nobleGuessLottery);
    }

    public interface NobleWheel2Listener {
        void onWheel2End(NobleGuessLotteryList list);
    }
}
