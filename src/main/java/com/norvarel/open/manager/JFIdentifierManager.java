package com.norvarel.open.manager;

import android.content.Context;

/**
 * Device identifiers. The OAID comes from a maker SDK that is not part of this build, so it stays
 * empty until one supplies it.
 */
public class JFIdentifierManager {

    private static final JFIdentifierManager INSTANCE = new JFIdentifierManager();

    private String oaid = "";

    public static JFIdentifierManager getInstance() {
        return INSTANCE;
    }

    public void initIdentifier(Context context) {
    }

    public String getOaid() {
        return oaid;
    }
}
