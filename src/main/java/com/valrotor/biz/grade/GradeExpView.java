/*
 * Shows the user's consumer grade badge, experience bar and a "差N…" hint. reset reads the level
 * from the account manager's user info and falls back to 0 when it is missing or unparseable.
 * update shows the top level as a full bar. Otherwise it fills the bar for progress within the
 * current level band and builds the hint from the remaining experience. A gift-pack suffix and
 * drawable are added when the level is within the start manager's update level.
 */
package com.valrotor.biz.grade;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.widget.GradeView;
import com.valrotor.live.R;

import java.util.Locale;

public class GradeExpView extends LinearLayout {

    private GradeView gradeView;
    private ExpView expView;
    private TextView infoView;

    public GradeExpView(Context context) {
        super(context);
        init(context);
    }

    public GradeExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradeExpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_grade_exp_view, this);
        gradeView = findViewById(R.id.biz_live_grade_exp_view_grade);
        expView = findViewById(R.id.biz_live_grade_exp_view_exp);
        infoView = findViewById(R.id.biz_live_grade_exp_view_info);

        expView.initProgressBarDrawable(ExpProgressType.DEFAULT);
    }

    public void reset() {
        expView.reset();
        infoView.setText("差0升级");
        UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
        int consumerLevel = 0;
        // A null user info or empty level text skips parsing and shows grade 0.
        if (userInfo != null && !TextUtils.isEmpty(QuAccountManager.getInstance().getUserInfo().getConsumerLevel())) {
            try {
                // Text that is not an integer is swallowed here, leaving consumerLevel at 0.
                consumerLevel = Integer.parseInt(QuAccountManager.getInstance().getUserInfo().getConsumerLevel());
            } catch (Exception e) {
                //no implementation
            }
            gradeView.setGradeLevel(consumerLevel);
        } else {
            gradeView.setGradeLevel(0);
        }
    }

    public void update(int level, long currency, long next, long nextBase) {
        // Both conditions are required: a level of 56 or more with next other than -1 still takes
        // the normal path below.
        if (level >= 56 && next == -1L) {
            // 当前等级是56，说明已经满级了
            gradeView.setGradeLevel(56);
            // 100 of 100 through update fills the bar completely on its 10000 scale.
            expView.update(100, 100);
            if (!TextUtils.equals("当前已满级", infoView.getText().toString())) {
                infoView.setText("当前已满级");
            }
            return;
        }

        gradeView.setGradeLevel(level);
        // Progress is measured within the current band, e.g. nextBase 1000, currency 1350 and next
        // 2000 give 350 of 1000, shown as 3500 of 10000.
        expView.update(currency - nextBase, next - nextBase);

        long deltaExp = next - currency;
        String layoutText;
        // Below 10000 the exact remainder is shown; above it, whole 万 are shown with the rest
        // dropped, e.g. 25800 becomes 差2万.
        if (deltaExp < 10000) {
            layoutText = String.format(Locale.CHINA, "差%d", deltaExp);
        } else {
            deltaExp = deltaExp / 10000;
            layoutText = String.format(Locale.CHINA, "差%d万", deltaExp);
        }
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        startManager.getUserUpdateLevel();
        int maxUpdateLevel = startManager.getUserUpdateLevel();
        // Levels at or below maxUpdateLevel get 领礼包 and the info background drawable on the right,
        // while higher levels get 升级 and no drawable.
        if (level <= maxUpdateLevel) {
            layoutText += "领礼包";
            infoView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.biz_live_grade_exp_info_bg), null);
        } else {
            layoutText += "升级";
            infoView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // setText runs only when the text differs, so repeated updates with the same values do not
        // re-layout the view.
        if (!TextUtils.equals(layoutText, infoView.getText().toString())) {
            infoView.setText(layoutText);
        }
    }
}
