/*
 * Process-wide registry mapping each component API interface to its component, with event routing
 * through a shared dispatcher. Components are added with registerComp, then initEvents lets each
 * registered one call registerEvents. Lookups check declared dependencies and fall back to a
 * component from EmptyCompManager when nothing is registered for the interface.
 */
package com.minoto.compmanager;

import com.minoto.compmanager.empty.EmptyCompManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UquCompManager {

    /**
     * A plain HashMap with no locking, shared by all callers through the singleton.
     */
    private Map<Class<? extends IUquCompApi>, IUquComp> mModules = new HashMap<>();
    private UquCompEventDispatch mEventDispatch = new UquCompEventDispatch();


    private UquCompManager() {
    }

    public static <T extends BaseComp> T getModule(Class<? extends IUquCompApi> apiClass, Class<? extends IUquCompApi> callClass) {
        // The calling component must list apiClass in its dependencies or this throws; an
        // unregistered caller skips the check. Example: asking for IComponentApi as IRootApi
        // requires the IRootApi component to declare IComponentApi.
        SingletonHolder.INSTANCE.checkDependencies(apiClass, callClass);

        // Unchecked cast: a mismatched T surfaces as a ClassCastException at the caller.
        T comp = (T) SingletonHolder.INSTANCE.mModules.get(apiClass);
        if (comp == null) {
            return (T) EmptyCompManager.getEmptyComp(apiClass);
        } else {
            return comp;
        }
    }

    public static <T extends BaseComp> T getEventObserverModule(Class<? extends IUquCompApi> apiClass, Class<? extends IUquCompApi> callClass) {
        // Arguments are swapped compared with getModule: here the component for apiClass must
        // declare callClass as a dependency.
        SingletonHolder.INSTANCE.checkDependencies(callClass, apiClass);

        T comp = (T) SingletonHolder.INSTANCE.mModules.get(apiClass);
        if (comp == null) {
            return (T) EmptyCompManager.getEmptyComp(apiClass);
        } else {
            return comp;
        }
    }

    /**
     * 注册 CompEvent 事件，Comp 内部间接访问使用.
     */
    public static void registerEvent(Class<? extends IUquCompApi> src, int event, Class<? extends IUquCompApi> dest) {
        SingletonHolder.INSTANCE.mEventDispatch.registerEvent(src, event, dest);
    }

    /**
     * 发送 CompEvent 事件，Comp 内部间接访问使用.
     */
    public static void sendEvent(UquCompEvent event) {
        SingletonHolder.INSTANCE.mEventDispatch.sendEvent(event);
    }

    private void registerEvents() {
        // Only components registered so far are visited, so ones added after this call get no
        // events registered unless it runs again.
        for (Class<? extends IUquCompApi> apiClass : mModules.keySet()) {
            BaseComp comp = (BaseComp) mModules.get(apiClass);
            // A key registered with a null component still gets events registered through the
            // empty component.
            if(comp == null){
                comp = (BaseComp) EmptyCompManager.getEmptyComp(apiClass);
            }
            comp.registerEvents();
        }
    }

    public static void initEvents(){
        SingletonHolder.INSTANCE.registerEvents();
    }

    /**
     * 注册组件实例
     */
    public static void registerComp(Class<? extends IUquCompApi> apiClass, IUquComp uquComp) {
        // A second registration for the same interface replaces the first.
        SingletonHolder.INSTANCE.mModules.put(apiClass, uquComp);
    }

    public void unRegisterModule(Class<? extends IUquCompApi> moduleClass) {
        mModules.remove(moduleClass);
    }

    /**
     * 检查 callClass 是否有 apiClass 接口依赖
     *
     * @param apiClass  IRootApi 等接口
     * @param callClass 入参为 apiClass 的类
     */
    private void checkDependencies(Class<? extends IUquCompApi> apiClass, Class<? extends IUquCompApi> callClass) {
        IUquComp uquComp = SingletonHolder.INSTANCE.mModules.get(callClass);
        if (uquComp == null) {
            return;
        }

        List<Class<? extends IUquCompApi>> dependencies = uquComp.dependencies();
        if (dependencies != null) {
            for (Class<? extends IUquCompApi> api : dependencies) {
                // Interfaces are matched by class name.
                if (api.getName().equals(apiClass.getName())) {
                    // 找到有相应接口依赖，直接返回
                    return;
                }
            }
        }
        // Reached when the caller's component exists but its dependency list is null or lacks
        // apiClass.
        throw new RuntimeException(String.format("%s not depend %s", callClass.getSimpleName(),apiClass.getSimpleName() ));
    }

    /**
     * 单例类
     */
    private static class SingletonHolder {
        /**
         * Built once, when SingletonHolder is first touched, by JVM class initialization.
         */
        static final UquCompManager INSTANCE = new UquCompManager();

        private SingletonHolder() {
        }
    }
}
