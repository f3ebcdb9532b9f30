package com.valrotor.stream.beauty;

/**
 * @Description: 贴纸和效果素材加载回调--状态变化回调
 */

public interface IStickerEffectLoadStatus {
    /**
     * 贴纸加载状态变化回调
     * @param isLoading 是否正在加载
     */
    void onStickerEffectLoadStatusChanged(boolean isLoading);
}
