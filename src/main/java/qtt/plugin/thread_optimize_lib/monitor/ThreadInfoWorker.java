/*
 * A singleton that queues monitoring actions and handles them on one background thread. Producers
 * call addMonitorAction, which accepts at most one action per MIN_INTERVAL milliseconds unless
 * forced. Actions are lost when the 10-slot queue is full. start launches a worker that blocks on
 * take. For activity-create, activity-destroy and thread-count actions, the worker passes the
 * still-reachable activity and the action code to ThreadMonitor's obtainTotalThreadCount. stop
 * interrupts the worker and clears the running flag.
 */
package qtt.plugin.thread_optimize_lib.monitor;

import android.app.Activity;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import qtt.plugin.thread_optimize_lib.monitor.model.MonitorAction;

public class ThreadInfoWorker {

    public static final int MIN_INTERVAL = 1000;

    /**
     * start always replaces this thread with a new one before starting it, so a worker can be
     * launched again after stop.
     */
    Thread mWorkThread = new Thread("thread_monitor_thread") {
        @Override
        public void run() {
            runWorker();
        }
    };

    /**
     * Updated by every accepted action, including forced ones. A forced action therefore also
     * restarts the throttle window for the non-forced actions that follow.
     */
    public long mLastAddActionTime = 0;

    BlockingQueue<MonitorAction> mBlockingQueue = new LinkedBlockingQueue<>(10);

    private ThreadInfoWorker(){

    }

    public static ThreadInfoWorker instance(){
        return InstanceHolder.INSTANCE;
    }

    public void addMonitorAction(MonitorAction action, boolean force){

        if (action.getActionCode() != MonitorAction.MONITOR_THREAD_COUNT && ThreadMonitor.instance().isDebugApp()) {
            System.out.println("robin, ThreadInfoWorker.addMonitorAction(), 1, action = [" + action.getActionName() + "], force = [" + force + "]");
        }

        // Example: a non-forced call 500 ms after the last accepted action is ignored, while one
        // made 1200 ms after it is queued.
        if (force || System.currentTimeMillis() - mLastAddActionTime > MIN_INTERVAL){
            // offer never blocks. With 10 actions already waiting, this action is discarded, yet
            // the timestamp below still advances.
            mBlockingQueue.offer(action);

            mLastAddActionTime = System.currentTimeMillis();

            if (action.getActionCode() != MonitorAction.MONITOR_THREAD_COUNT && ThreadMonitor.instance().isDebugApp()) {
                System.out.println("robin, ThreadInfoWorker.addMonitorAction(), 2, mBlockingQueue.size() = " + mBlockingQueue.size());
            }
        }
    }

    private boolean mHasStarted = false;
    /**
     * Synchronized together with stop, so the flag and the thread reference change as a pair.
     * Repeated calls while the worker is running do nothing.
     */
    public synchronized void start(){
        if (!mHasStarted){
            mWorkThread = new Thread("thread_monitor_thread") {
                @Override
                public void run() {
                    runWorker();
                }
            };
            mWorkThread.start();
            mHasStarted = true;
        }
    }

    public synchronized  void stop(){
        // Interrupting wakes the worker from a blocked take with InterruptedException, which ends
        // runWorker. Clearing mHasStarted ends the loop after the action currently being handled.
        mWorkThread.interrupt();
        mHasStarted = false;
        mWorkThread = null;
    }


    public void runWorker(){
        System.out.println("robin, ThreadInfoWorker.runWorker() start, mHasStarted = " + mHasStarted);

        try {
            // Runs until mHasStarted is cleared or take is interrupted. Unknown action codes are
            // dequeued and ignored.
            while (mHasStarted) {
                MonitorAction action = mBlockingQueue.take();

                if (ThreadMonitor.instance().isDebugApp()) {
                    System.out.println("robin, ThreadInfoWorker.runWorker(), mBlockingQueue.size() = " + mBlockingQueue.size());
                }

                switch (action.getActionCode()){
                    case MonitorAction.ACTIVITY_ONCREATE:
                    case MonitorAction.ACTIVITY_ONDESTROY:
                    case MonitorAction.MONITOR_THREAD_COUNT:
                        // The action holds its activity weakly. If the activity has already been
                        // collected, get returns null and no thread count is requested.
                        Activity activity = action.getActivityWeakReference().get();
                        if (action.getActionCode() != MonitorAction.MONITOR_THREAD_COUNT && ThreadMonitor.instance().isDebugApp()) {
                            System.out.println("robin, ThreadInfoWorker.runWorker(), activity = " + activity);
                            System.out.println("robin, ThreadInfoWorker.runWorker(), mBlockingQueue.size() = " + mBlockingQueue.size());
                        }
                        if (activity != null) {
                            ThreadMonitor.instance().obtainTotalThreadCount(activity, action.getActionCode());
                        }
                        break;
                    default:
                }

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        System.out.println("robin, ThreadInfoWorker.runWorker() finished");
    }

    private static final class InstanceHolder {
        private static final ThreadInfoWorker INSTANCE = new ThreadInfoWorker();
    }

}
