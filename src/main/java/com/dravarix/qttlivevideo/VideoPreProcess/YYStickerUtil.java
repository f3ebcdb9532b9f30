package com.dravarix.qttlivevideo.VideoPreProcess;

/**
 * The face sticker effect (one at a time).
 */
public class YYStickerUtil {
    private final YYEffect mEffect = new YYEffect();

    public void setStickerPath(int context, String path) {
        mEffect.load(context, path);
    }

    public int getEffect() {
        return mEffect.effect;
    }

    public void destoryEffect(int context) {
        mEffect.destroy(context);
    }
}
