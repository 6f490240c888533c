/*
 * Static file routines addressed by folder and file name. The writers create the folder first
 * through creatDir and close their streams through closeQuietly, which prints close errors instead
 * of throwing them. Text is written and read as UTF-8, so saveStringToFile and getStringFromFile
 * round-trip. getFolderSize and deleteFolderFile walk folders recursively, and getFormatSize turns
 * a byte count into a readable figure.
 */
package com.belnonex.gameguider.helpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * Files under a folder: text caches, streamed downloads, folder size and clearing.
 */
public class FileHelper {

    public static void creatDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is ignored; a failure shows up later, when the file stream
            // cannot be opened.
            dir.mkdirs();
        }
    }

    public static boolean checkFileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    /**
     * Writes the text as UTF-8, replacing the file; a failed write is only printed.
     */
    public static void saveStringToFile(String dir, String name, String text) {
        creatDir(dir);
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name));
            // The stream replaces any existing file, so a failed write can leave it empty or
            // partly written.
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Unlike saveStringToFile, this passes I/O errors to the caller. It also closes the input
     * stream it was given, so the caller must not read from that stream again.
     */
    public static void saveInputStreamToFile(InputStream in, String dir, String name) throws IOException {
        creatDir(dir);
        OutputStream out = new FileOutputStream(new File(dir, name));
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed even when copying fails, and the partly written file is left
            // in place.
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    /**
     * Answers null when the file is absent or cannot be read.
     */
    public static String getStringFromFile(String dir, String name) {
        File file = new File(dir, name);
        // isFile also rejects a directory of that name.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decodes as UTF-8, the same charset saveStringToFile writes with.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles is null for a plain file or an unreadable folder, and either one then counts
        // as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    size += getFolderSize(f);
                } else {
                    size += f.length();
                }
            }
        }
        return size;
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals.
     */
    public static String getFormatSize(long size) {
        String[] units = new String[] { "B", "KB", "MB", "GB" };
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 1536 gives
        // 1.5, shown as "1.50KB", and anything larger than GB stays in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // new BigDecimal(double) keeps the exact binary value, and HALF_UP then rounds it to two
        // places.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /**
     * Deletes everything inside path, and path itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children are deleted together with their own folder, because a directory
                    // must be empty before file.delete() can remove it.
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            // A failed delete is silently ignored.
            file.delete();
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
