package com.minoto.biz.message.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the message screens: list merging, age and location texts, file paths.
 */
public class ChatUtils {

    /**
     * Tells whether an item already shown and a newly loaded one are the same entry.
     */
    public interface SameItem<T> {
        boolean isSame(T oldItem, T newItem);
    }

    /**
     * Items of newItems that match none of oldItems (nor an earlier item of newItems), in order. A
     * null newItems gives an empty list.
     */
    public static <T> List<T> deduplicate(List<T> oldItems, List<T> newItems, SameItem<T> sameItem) {
        List<T> result = new ArrayList<>();
        if (newItems == null) {
            return result;
        }
        for (T newItem : newItems) {
            if (newItem == null || contains(oldItems, newItem, sameItem) || contains(result, newItem, sameItem)) {
                continue;
            }
            result.add(newItem);
        }
        return result;
    }

    private static <T> boolean contains(List<T> items, T newItem, SameItem<T> sameItem) {
        if (items == null) {
            return false;
        }
        for (T item : items) {
            if (item != null && sameItem.isSame(item, newItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "25岁" for 25; empty when the age is unknown (0 or less).
     */
    public static String getAge(int age) {
        return age > 0 ? age + "岁" : "";
    }

    /**
     * The location text, empty when unknown.
     */
    public static String getPosition(String position) {
        return TextUtils.isEmpty(position) ? "" : position;
    }

    /**
     * File path of a local uri: the path of a file uri, the media DATA column of a content uri.
     * Null when it can't be found.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
