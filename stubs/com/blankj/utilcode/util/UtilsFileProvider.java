// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): a support-library FileProvider; getUriForFile is FileProvider's.
package com.blankj.utilcode.util;

import android.support.v4.content.FileProvider;

public class UtilsFileProvider extends FileProvider {
}
