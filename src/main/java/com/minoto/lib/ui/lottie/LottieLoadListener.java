package com.minoto.lib.ui.lottie;

import com.airbnb.lottie.LottieComposition;

/** Result of fetching a Lottie composition. */
public interface LottieLoadListener {
    void loadSuccess(LottieComposition composition);

    void loadFailure(Throwable it);
}
