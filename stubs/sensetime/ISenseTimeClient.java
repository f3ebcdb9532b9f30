// Stand-in for the SenseTime effects wrapper: settings of the beauty, filter and sticker pipeline.
package sensetime;

public interface ISenseTimeClient {
    void setTrackModelPath(String path);

    void setStSdkEventCallback(STEventProxy callback);

    void selectSpecificCommonGift(String idxOrPath);

    void setCommonGiftSupportFlag(boolean enable);

    void selectSpecificFilter(String idxOrPath);

    void setFilterStrength(float strength);

    void setBeautyParam(int type, float value);
}
