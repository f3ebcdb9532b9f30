package com.norvarel.framework.core.model;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.PreferenceUtil;

/**
 * Switches the app stores in its preferences (sp_key_*), read with a default.
 */
public class AppConfig {

    public static int getValue(String key, int defValue) {
        if (App.get() == null) {
            return defValue;
        }
        return PreferenceUtil.getInt(App.get(), key, defValue);
    }
}
