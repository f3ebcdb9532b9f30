package com.valrotor.live.sdkbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The host fragment's state, read by the live page it carries.
 */
public interface IPLCallHostFragmentInterface {

    boolean isDetached();

    boolean isHidden();

    boolean isAdded();

    int getId();

    Bundle getArguments();

    Activity getActivity();

    Context getContext();

    LayoutInflater getLayoutInflater();

    View getView();
}
