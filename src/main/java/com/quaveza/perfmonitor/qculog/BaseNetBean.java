/*
 * Data holder for one network log record: an id, a timestamp, and a JSON form.
 */
package com.quaveza.perfmonitor.qculog;

public class BaseNetBean {

    String beanId;
    long time;

    public void setTime(long time){
        this.time = time;
    }

    public void setBeanId(String beanId){
        this.beanId = beanId;
    }

    String toJson(){
        return null;
    }

}
