// Stand-in for ClearScreenHelper: a root layout that reports horizontal swipes.
package yellow5a5.clearscreenhelper;

public interface IClearRootView {
    void setSwipeTracker(SwipeTracker tracker);
}
