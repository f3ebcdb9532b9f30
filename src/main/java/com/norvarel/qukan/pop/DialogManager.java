/*
 * Keeps, per activity, a list of shown dialogs with the newest last, and a first-in-first-out list
 * of dialogs that lost their fight. show either adds a dialog on top or parks it. The shared
 * dismissListener, registered on each shown dialog, removes the dismissed one, shows whatever is
 * now on top again and then offers the next waiting dialog. The state lives in plain HashMaps with
 * no locking.
 */
package com.norvarel.qukan.pop;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows dialogs per activity: a new dialog fights the one on top, and one that must wait is shown
 * when the top one is dismissed.
 */
public class DialogManager {

    private static DialogManager instance;

    /**
     * Keys are the activities themselves; removeDialog drops an activity's entries once both of
     * its lists are empty.
     */
    private final Map<Activity, List<DialogConstraintImp>> showing = new HashMap<>();
    private final Map<Activity, List<DialogConstraintImp>> waiting = new HashMap<>();

    private final DialogConstraintImp.OnDismissListener dismissListener = new DialogConstraintImp.OnDismissListener() {
        @Override
        public void onDismiss(Activity activity, DialogConstraintImp dialog) {
            List<DialogConstraintImp> queue = waiting.get(activity);
            // The next waiting dialog is taken before removeDialog runs, because removeDialog can
            // drop the activity's entries.
            DialogConstraintImp next = queue != null && !queue.isEmpty() ? queue.remove(0) : null;
            removeDialog(dialog);
            List<DialogConstraintImp> list = showing.get(activity);
            if (list != null && !list.isEmpty() && !activity.isFinishing()) {
                // one that the dismissed dialog hid in its fight shows again
                list.get(list.size() - 1).showReal(activity);
            }
            // The waiting dialog still goes through show, so it fights the dialog just shown again
            // and may be parked again.
            if (next != null && activity != null && !activity.isFinishing()) {
                showDialog(activity, next);
            }
        }
    };

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public static void showDialog(Activity activity, DialogConstraintImp dialog) {
        getInstance().show(activity, dialog);
    }

    private void show(Activity activity, DialogConstraintImp dialog) {
        if (activity == null || dialog == null || activity.isFinishing()) {
            return;
        }
        // Activities that implement TargetView let the dialog refuse; any other activity accepts
        // every dialog.
        if (activity instanceof QKPageConfig.TargetView
                && !dialog.checkCanShow((QKPageConfig.TargetView) activity)) {
            return;
        }
        List<DialogConstraintImp> list = showing.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            showing.put(activity, list);
        }
        // A dialog that is already listed is only shown again; it is not fought or registered a
        // second time.
        if (list.contains(dialog)) {
            dialog.showReal(activity);
            return;
        }
        // Only the top dialog is fought. A result of 1 parks the new dialog at the end of the
        // waiting list, and any other value shows it now.
        if (!list.isEmpty() && dialog.fightOther(list.get(list.size() - 1)) == 1) {
            List<DialogConstraintImp> queue = waiting.get(activity);
            if (queue == null) {
                queue = new ArrayList<>();
                waiting.put(activity, queue);
            }
            queue.add(dialog);
            return;
        }
        list.add(dialog);
        dialog.addOnDismissListener(dismissListener);
        dialog.showReal(activity);
    }

    public void removeDialog(DialogConstraintImp dialog) {
        // A dialog does not record its activity, so every activity is scanned; the key set is
        // copied because entries are removed during the loop.
        for (Activity activity : new ArrayList<>(showing.keySet())) {
            List<DialogConstraintImp> list = showing.get(activity);
            list.remove(dialog);
            List<DialogConstraintImp> queue = waiting.get(activity);
            if (queue != null) {
                queue.remove(dialog);
            }
            if (list.isEmpty() && (queue == null || queue.isEmpty())) {
                showing.remove(activity);
                waiting.remove(activity);
            }
        }
        // Unregistering means a later dismiss of this dialog no longer reaches the manager.
        dialog.removeCusDismissListener(dismissListener);
    }
}
