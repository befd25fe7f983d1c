package com.minevex.util;

import android.content.Context;

import framework.utils.ConvertUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Text files in the app's internal storage, such as the signed-in user's userinfo.txt and user.txt.
 */
public class FileUtils {

    /**
     * The file's text, or null when it does not exist or cannot be read.
     */
    public static String readInternalFile(Context context, String name) {
        // A missing file raises FileNotFoundException, which is an IOException, so it also ends in
        // the null branch.
        try {
            return ConvertUtil.coverttStringFromStreamReader(
                    new InputStreamReader(context.openFileInput(name), "UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeInternalFile(Context context, String name, String content) {
        // MODE_PRIVATE replaces any earlier content. Closing the writer flushes it. Failures are
        // only logged, so callers cannot tell that a write failed.
        try (Writer writer = new OutputStreamWriter(context.openFileOutput(name, Context.MODE_PRIVATE), "UTF-8")) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every internal file, the signed-in user's included.
     */
    public static void clearLocalData(Context context) {
        // fileList() names only files in the app's own files directory.
        String[] names = context.fileList();
        for (String name : names) {
            context.deleteFile(name);
        }
    }
}
