/*
 * A Runnable whose run only sleeps for its time in milliseconds (default 100) and prints the stack
 * trace if interrupted. The msg given to the constructors is stored, but run does not read it.
 */
package qtt.plugin.thread_optimize_lib;

public class MyRunnable implements Runnable {

    int time = 100;

    String msg = "";

    private MyRunnable(){

    }

    public MyRunnable(int time){
        this.time = time;
    }

    public MyRunnable(int time, String msg){
        this.time = time;
        this.msg = msg;
    }

    public MyRunnable(String msg){
        this.msg = msg;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
