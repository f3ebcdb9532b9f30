// Stand-in for the SenseTime effects wrapper: copies bundled model assets into the app's files directory.
package sensetime.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static String getFilePath(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName).getAbsolutePath();
    }

    /** Returns false when the asset is missing or cannot be copied. */
    public static boolean copyFileIfNeed(Context context, String fileName) {
        File target = new File(context.getFilesDir(), fileName);
        if (target.exists()) return true;
        try (InputStream in = context.getAssets().open(fileName); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }
}
