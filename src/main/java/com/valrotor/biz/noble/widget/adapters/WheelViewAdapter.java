package com.valrotor.biz.noble.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮适配器接口.
 *
 */
public interface WheelViewAdapter {
    /**
     * 获取适配器中的项数的简单方法.
     * 
     * @return 项目计数
     */
    int getItemsCount();

    /**
     * 获取指定索引的项的视图.
     * 
     * @param index 项目索引
     * @param view 重复使用或创建的视图，可以为空
     * @param parent 包含创建视图的父视图
     * @return 列表项目的视图
     */
    View getItem(int index, View view, ViewGroup parent);

    /**
     * 获取空项的视图，当WhellVIEW正在运行中或验证中，但没有附加适配器.
     * 
     * @param view 重复使用或创建的视图，可以为空
     * @param parent 包含创建视图的父视图
     * @return 标准项目的视图
     */
    View getEmptyItem(View view, ViewGroup parent);

    /**
     * 注册数据集观察器.
     *
     * @param observer 注册的观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册数据集观察者.
     *
     * @param observer 注销的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
