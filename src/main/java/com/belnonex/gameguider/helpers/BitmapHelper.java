/*
 * Writes bitmaps to JPEG files and makes reduced copies of pictures. getThumbUploadPath first
 * reads only the image bounds and picks a power-of-two sample size so the decode is cheap. It then
 * scales the result exactly to the size limit and saves it through saveBitmap into the camera temp
 * folder.
 */
package com.belnonex.gameguider.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belnonex.gameguider.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving bitmaps as JPEG files and making small copies of pictures for upload.
 */
public class BitmapHelper {

    public static void saveBitmap(Bitmap bitmap, String dir, String fileName) {
        FileHelper.creatDir(dir);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            // Quality 100 gives the least loss. Write errors are only printed, so callers get no
            // sign of a failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scales the picture at srcPath so its longer side is at most size pixels, saves it as
     * CameraTempFilePath/name.jpg and answers that path (srcPath itself if it cannot be decoded).
     */
    public static String getThumbUploadPath(String srcPath, String name, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads bounds only: no pixel memory is allocated, and outWidth/outHeight are -1 when the
        // file cannot be decoded, which leaves sample at 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles sample while the decoded side would still be at least size. For example, longer
        // 4000 and size 800: 4000/2=2000 and 4000/4=1000 pass, 4000/8=500 stops, so sample 4
        // decodes about 1000 px.
        while (longer / (sample * 2) >= size) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The decoded picture can still be too large (1000 px above), so it is scaled exactly.
        // 1000x750 with size 800 gives scale 0.8 and 800x600, and Math.max(1, ...) keeps a thin
        // side from rounding to 0.
        if (Math.max(w, h) > size) {
            float scale = (float) size / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
            // createScaledBitmap may return the same object, and recycling it then would destroy
            // the picture still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        String fileName = name + ".jpg";
        saveBitmap(bitmap, Constants.CameraTempFilePath, fileName);
        // Freed right after saving, since only the file path is handed back.
        bitmap.recycle();
        // The path is joined by plain concatenation, so CameraTempFilePath must end with a
        // separator to match the file saveBitmap wrote.
        return Constants.CameraTempFilePath + fileName;
    }
}
