// Stand-in for the ParaCamera library (com.mindorks.paracamera), which no package registry serves.
// Written from the app's callers only: it takes a photo with the system camera into a file and
// reads that file back as a bitmap.
package com.mindorks.paracamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Camera {

    public static final int REQUEST_TAKE_PHOTO = 1234;

    private final Activity activity;
    private final boolean resetToCorrectOrientation;
    private final String directory;
    private final String name;
    private final String imageFormat;
    private final int compression;
    private final int imageHeight;
    private File file;

    private Camera(Builder builder, Activity activity) {
        this.activity = activity;
        this.resetToCorrectOrientation = builder.resetToCorrectOrientation;
        this.directory = builder.directory;
        this.name = builder.name;
        this.imageFormat = builder.imageFormat;
        this.compression = builder.compression;
        this.imageHeight = builder.imageHeight;
    }

    /**
     * Opens the system camera, which writes the photo to
     * &lt;external files dir&gt;/&lt;directory&gt;/&lt;name&gt;.&lt;format&gt;; the answer comes
     * to the activity's onActivityResult with REQUEST_TAKE_PHOTO.
     */
    public void takePicture() {
        File dir = new File(activity.getExternalFilesDir(null), directory);
        dir.mkdirs();
        File photo = new File(dir, name + "." + imageFormat);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        file = photo;
    }

    /**
     * The photo taken, turned upright, no taller than the image height and saved back with the
     * compression; null when no picture was taken.
     */
    public Bitmap getCameraBitmap() {
        if (file == null || !file.isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return null;
        }
        int rotation = resetToCorrectOrientation ? rotation() : 0;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (imageHeight > 0 && bitmap.getHeight() > imageHeight) {
            int width = Math.max(1, bitmap.getWidth() * imageHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, imageHeight, true);
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress("png".equalsIgnoreCase(imageFormat) ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, compression, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private int rotation() {
        try {
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static class Builder {
        private boolean resetToCorrectOrientation;
        private String directory = "";
        private String name = "photo";
        private String imageFormat = "jpeg";
        private int compression = 100;
        private int imageHeight;

        public Builder resetToCorrectOrientation(boolean reset) {
            this.resetToCorrectOrientation = reset;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImageFormat(String imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public Builder setCompression(int compression) {
            this.compression = compression;
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public Camera build(Activity activity) {
            return new Camera(this, activity);
        }
    }
}
