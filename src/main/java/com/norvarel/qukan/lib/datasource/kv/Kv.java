/*
 * Stores key-value pairs in either SharedPreferences or MMKV, chosen on each call by the
 * SWITCH_SP_TO_MMKV flag held in the separate multi-process MMKV instance "qk_app". When the flag
 * is on, the first access imports the SharedPreferences file into MMKV once, guarded by the
 * HAS_SP2MMKV_KV marker. Reads then come from MMKV, and writes go to MMKV and are mirrored to
 * SharedPreferences on one background thread. When the flag is off, every call resets the marker
 * to false and uses SharedPreferences directly. As a result, a later switch back on re-imports
 * whatever SharedPreferences holds by then.
 */
package com.norvarel.qukan.lib.datasource.kv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Kv {

    public static final String SWITCH_SP_TO_MMKV = "switch_sp_to_mmkv";
    private static final String HAS_SP2MMKV_KV = "has_sp2mmkv_kv";
    private static final String MMKV_ID_QK_APP = "qk_app";

    private SharedPreferences pref;
    private MMKV mMkv;
    private static Kv INSTANCE;

    /**
     * Holds only the switch flag, so it lives apart from the per-name stores it selects between.
     */
    private MMKV qkMmkv = MMKV.mmkvWithID(MMKV_ID_QK_APP, MMKV.MULTI_PROCESS_MODE);

    private static class Inner {
        /**
         * One thread runs the mirror writes in submission order, so a later put or remove for a
         * key reaches SharedPreferences after an earlier one.
         */
        private static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * 添加一个私有化构造函数
     */
    private Kv(Context context, String name) {
        // 种子文件是 [name + "_kv"]
        mMkv = MMKV.mmkvWithID(name + "_kv", MMKV.MULTI_PROCESS_MODE);
        pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The first call fixes the store name. Later calls return that same instance whatever context
     * or name they pass.
     */
    public static Kv get(Context context, String name) {
        if (INSTANCE == null) {
            INSTANCE = new Kv(context, name);
        }
        return INSTANCE;
    }

    final void setBackup(final String key, final Object value) {
        Inner.singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                setParam2Sp(key, value);
            }
        });
    }

    final void setParam2Sp(String key, Object value) {
        // A null key or value returns before an editor is opened, so nothing is written.
        if (value == null || key == null) return;
        // Dispatch is on the value's simple class name. A type not listed still commits an empty
        // edit, so its value is dropped.
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = pref.edit();
        if (String.class.getSimpleName().equals(type)) {
            editor.putString(key, (String) value);
        } else if (Integer.class.getSimpleName().equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if (Boolean.class.getSimpleName().equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if (Float.class.getSimpleName().equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if (Double.class.getSimpleName().equals(type)) {
            // Doubles go through their string form into a float, for example 1.5d is stored as
            // 1.5f; precision beyond float is lost.
            editor.putFloat(key, Float.parseFloat(String.valueOf(value)));
        } else if (Long.class.getSimpleName().equals(type)) {
            editor.putLong(key, (Long) value);
        }

        editor.apply();
    }

    final void doSp2mmkv() {
        // The marker lives in the same MMKV store it guards, so importing happens once per store
        // until something resets or clears it.
        if (!mMkv.getBoolean(HAS_SP2MMKV_KV, false)) {
            // Importing runs before the first MMKV read or write under the switch, so values
            // written earlier through SharedPreferences stay visible.
            mMkv.importFromSharedPreferences(pref);
            mMkv.putBoolean(HAS_SP2MMKV_KV, true);
        }
    }

    final void putBoolean(String key, boolean value) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            mMkv.putBoolean(key, value);
            setBackup(key, value);
        } else {
            // Resetting the marker on every call in this branch means values written to
            // SharedPreferences now will be imported on the next switch-on.
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            pref.edit().putBoolean(key, value).apply();
        }
    }

    final boolean getBoolean(String key, boolean defValue) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            return mMkv.getBoolean(key, defValue);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            return pref.getBoolean(key, defValue);
        }
    }

    final void putInt(String key, int value) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            mMkv.putInt(key, value);
            setBackup(key, value);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            pref.edit().putInt(key, value).apply();
        }
    }

    final int getInt(String key, int defValue) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            return mMkv.getInt(key, defValue);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            return pref.getInt(key, defValue);
        }
    }

    final void putLong(String key, long value) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            mMkv.putLong(key, value);
            setBackup(key, value);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            pref.edit().putLong(key, value).apply();
        }
    }

    final long getLong(String key, long defValue) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            return mMkv.getLong(key, defValue);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            return pref.getLong(key, defValue);
        }
    }

    final void putFloat(String key, float value) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            mMkv.putFloat(key, value);
            setBackup(key, value);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            pref.edit().putFloat(key, value).apply();
        }
    }

    final float getFloat(String key, float defValue) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            return mMkv.getFloat(key, defValue);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            return pref.getFloat(key, defValue);
        }
    }

    final void putString(String key, String value) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            mMkv.putString(key, value);
            setBackup(key, value);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            pref.edit().putString(key, value).apply();
        }
    }

    final String getString(String key, String defValue) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            return mMkv.getString(key, defValue);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            return pref.getString(key, defValue);
        }
    }

    final void putStringSet(final String key, final Set<String> values) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            // The same Set object is written to MMKV and later, on the background thread, to
            // SharedPreferences.
            mMkv.putStringSet(key, values);
            Inner.singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putStringSet(key, values);
                    editor.apply();
                }
            });
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            pref.edit().putStringSet(key, values).apply();
        }
    }

    final Set<String> getStringSet(String key, Set<String> defValues) {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            return mMkv.getStringSet(key, defValues);
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            return pref.getStringSet(key, defValues);
        }
    }

    final void remove(final String key) {
        // Null or empty keys are ignored in both branches.
        if (TextUtils.isEmpty(key)) return;
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            mMkv.remove(key);
            Inner.singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove(key);
                    editor.apply();
                }
            });
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            // This clears the entire MMKV store, marker included, not just this key. The marker
            // then reads as false by default, so the next switch-on re-imports from
            // SharedPreferences.
            mMkv.clear();
            pref.edit().remove(key).apply();
        }
    }

    final void clear() {
        boolean isSwitch = qkMmkv.getBoolean(SWITCH_SP_TO_MMKV, false);
        if (isSwitch) {
            doSp2mmkv();
            mMkv.clear();
            // The marker is set back to true after clearing. Otherwise the next access would
            // re-import SharedPreferences before the background clear below has run, and old
            // values would return.
            mMkv.putBoolean(HAS_SP2MMKV_KV, true);
            Inner.singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    pref.edit().clear().apply();
                }
            });
        } else {
            mMkv.putBoolean(HAS_SP2MMKV_KV, false);
            mMkv.clear();
            pref.edit().clear().apply();
        }
    }
}
