package com.norvarel.qukan.pop;

/**
 * Page side of the dialog queue: a page names itself so dialogs can decide whether to show on it.
 */
public class QKPageConfig {

    public interface TargetView {
        String getTargetViewKey();
    }
}
