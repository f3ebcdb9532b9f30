// Stand-in for the Umeng share SDK: shows the share board as a list dialog; sharing itself needs the platform SDKs, which are absent, so share() reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList.clear();
        displayList.addAll(Arrays.asList(list));
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        button.mIcon = icon;
        button.mGrayIcon = grayIcon;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        media = video;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        final List<SHARE_MEDIA> medias = new ArrayList<>();
        for (SHARE_MEDIA m : displayList) {
            SnsPlatform p = new SnsPlatform();
            p.mKeyword = m.name();
            p.mShowWord = m.getShowWord();
            entries.add(p);
            medias.add(m);
        }
        for (SnsPlatform b : buttons) {
            entries.add(b);
            medias.add(null);
        }
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = entries.get(i).mShowWord;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(labels, (dialog, which) -> {
            if (boardListener != null) boardListener.onclick(entries.get(which), medias.get(which));
        });
        // Of the config, only the cancel button setting is applied; position, background shape,
        // indicator and title are ignored here, unlike the SDK board, which honours them.
        if (config == null || config.isCancelButtonVisible()) builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * With no callback set, nothing happens; otherwise onStart and then onError arrive before
     * share returns, and the text and media are never used.
     */
    public void share() {
        if (callback == null) return;
        callback.onStart(platform);
        callback.onError(platform, new IllegalStateException("share SDK for " + platform + " is not available"));
    }
}
