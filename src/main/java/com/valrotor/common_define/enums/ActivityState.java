package com.valrotor.common_define.enums;

/**
 * activity 的各个状态
 */
public enum ActivityState {
    /**
     * Declared in lifecycle order. ordinal() and values() follow this declaration order.
     */
    kASOnCreate , //activity被创建,启动页不处理
    kASOnStart ,  //activity被启动,启动页不处理
    kASOnResume,  //activity被启动到首页,启动页处理：开启各个service
    kASOnPause,   //activity被关闭,暂不处理
    kASOnStop,    //activity被停止,暂不处理
    kASOnDestroy  //activity被销毁,启动页关闭各个service,app彻底退出
}
