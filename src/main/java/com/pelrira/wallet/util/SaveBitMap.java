/*
 * Writes one bitmap as a lossless PNG named wallet_ plus the current millis, tells the user the
 * outcome with a short toast, and returns true only after the success toast. On Q and up it first
 * inserts a MediaStore row and streams into the Uri it gets back. Below Q it creates the public
 * Pictures folder if needed, writes the file directly, then has the media scanner index it. An
 * IOException on either path ends in the failure toast and false.
 */
package com.pelrira.wallet.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap as a PNG in the phone's Pictures album: through MediaStore from Android 10 (Q),
 * which needs no storage permission, and as a file in the public Pictures folder below it.
 */
public class SaveBitMap {

    public boolean saveToAlbum(Context context, Bitmap bitmap) {
        // A null bitmap fails before any album row or file is created.
        if (bitmap == null) {
            ToastUtil.toastShortMessage("保存失败");
            return false;
        }
        String fileName = "wallet_" + System.currentTimeMillis() + ".png";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // RELATIVE_PATH exists only from Q, which is why it sits in this branch.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the provider cannot create the row, and throwing sends
                // that case to the same failure toast.
                if (uri == null) {
                    throw new IOException("no album");
                }
                // try-with-resources closes the stream, so the PNG bytes are flushed before
                // success is reported.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // mkdirs runs only when the folder is missing, and a false result fails the save
                // before any file is opened.
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("no album");
                }
                File file = new File(dir, fileName);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Without this scan the file is on disk but may not show in the gallery yet; the
                // null callback means the method does not wait for it.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            }
        } catch (IOException e) {
            ToastUtil.toastShortMessage("保存失败");
            return false;
        }
        ToastUtil.toastShortMessage("已保存到相册");
        return true;
    }
}
