// Stand-in for the SenseTime effects wrapper: owns the client that holds the chosen effect settings (the native renderer is absent).
package sensetime;

public class SenseTimeImpl {
    private Client client;

    /** Returns 0 when the client is ready. */
    public int init(int flag) {
        if (client == null) client = new Client();
        return 0;
    }

    public void release() {
        client = null;
    }

    public ISenseTimeClient getSenseTimeClient() {
        return client;
    }

    private static final class Client implements ISenseTimeClient {
        private final float[] beautyParams = new float[6];
        private String trackModelPath;
        private STEventProxy callback;
        private String gift;
        private boolean giftSupported;
        private String filter;
        private float filterStrength;

        @Override
        public void setTrackModelPath(String path) {
            trackModelPath = path;
        }

        @Override
        public void setStSdkEventCallback(STEventProxy callback) {
            this.callback = callback;
        }

        @Override
        public void selectSpecificCommonGift(String idxOrPath) {
            gift = idxOrPath;
        }

        @Override
        public void setCommonGiftSupportFlag(boolean enable) {
            giftSupported = enable;
        }

        @Override
        public void selectSpecificFilter(String idxOrPath) {
            filter = idxOrPath;
        }

        @Override
        public void setFilterStrength(float strength) {
            filterStrength = strength;
        }

        @Override
        public void setBeautyParam(int type, float value) {
            if (type >= 0 && type < beautyParams.length) beautyParams[type] = value;
        }
    }
}
