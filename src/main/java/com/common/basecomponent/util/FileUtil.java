/*
 * Reads a whole file into one String and writes a String as a file's whole content, both as UTF-8.
 * Each stream is closed in a finally block, so a failed read or write still releases the file.
 */
package com.common.basecomponent.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file text reads and writes in UTF-8.
 */
public class FileUtil {

    /**
     * Throws FileNotFoundException (an IOException) when the file does not exist.
     */
    public static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The file is read in 8192-byte chunks but collected whole in memory, so its size is
            // bounded by the heap.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters that span chunk borders
            // intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Replaces the file's content, creating missing parent folders.
     */
    public static void writeFile(String path, String content) throws IOException {
        File parent = new File(path).getParentFile();
        // A null parent means a relative bare file name; a folder that mkdirs cannot create ends
        // the write with an IOException.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        // Without append mode, an existing file is cut to zero length before writing.
        OutputStream out = new FileOutputStream(path);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
