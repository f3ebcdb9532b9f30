// Stand-in for ClearScreenHelper: swiping right on the root slides the bound views off screen, swiping left brings them back.
package yellow5a5.clearscreenhelper;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ClearScreenHelper implements SwipeTracker.Callback {
    private final Context context;
    private final List<View> views = new ArrayList<>();
    private boolean cleared;

    public ClearScreenHelper(Context context, IClearRootView root) {
        this.context = context;
        root.setSwipeTracker(new SwipeTracker(this));
    }

    public void bind(View... cellList) {
        for (View v : cellList) if (v != null && !views.contains(v)) views.add(v);
    }

    public void unbind(View... cellList) {
        for (View v : cellList) {
            if (views.remove(v)) v.setTranslationX(0);
        }
    }

    private int width() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onMove(float dx) {
        float base = cleared ? width() : 0;
        float x = Math.max(0, Math.min(width(), base + dx));
        for (View v : views) v.setTranslationX(x);
    }

    @Override
    public void onRelease(float dx) {
        if (!cleared && dx > width() / 3f) cleared = true;
        else if (cleared && dx < -width() / 3f) cleared = false;
        float target = cleared ? width() : 0;
        for (View v : views) v.animate().translationX(target).setDuration(200).start();
    }
}
