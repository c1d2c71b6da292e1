package Tool;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * All console output goes through one fixed tag.
 */
public class LogUtils {
    static FileOutputStream out;
    static BufferedWriter writer;
    final static String TAG = "LogUtils";

    public static void e(String content) {
        Log.e(TAG, content);
    }

    /**
     * Writes crashLog in the temp folder (the app's cache folder on a device). Opens in append
     * mode, so entries pile up across calls with no separator added; closing the
     * writer flushes the buffered text.
     */
    public static void file(String content) {
        try {
            out = new FileOutputStream(new File(System.getProperty("java.io.tmpdir"), "crashLog"), true);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(content);
        } catch (IOException e) {
            e(String.valueOf(e));
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
