package org.tordedor.tapemanis.utility;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.tordedor.tapemanis.R;

/**
 * Class utility Tape Manis
 * Used for sharing content
 */
public class ShareContent
{
	/**
	 * Saves the bitmap as a quality-100 JPEG in the app folder and in a new MediaStore image.
	 * Returns its content Uri, or null if writing or the insert fails.
	 */
	public static Uri shareImage(Context context, Bitmap bitmap)
	{
		FileOutputStream fOut;
		File imageFile = new File(getAppFolder(context),
										SystemClock.currentThreadTimeMillis()+".jpg");

		try {
			fOut = new FileOutputStream(imageFile.getPath());
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

			fOut.close();
			// Only a file that exists after writing is registered.
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();

				values.put(Media.DATE_TAKEN, System.currentTimeMillis());
				values.put(Media.MIME_TYPE, "image/jpeg");
				Uri uri = context.getContentResolver()
					.insert(Media.EXTERNAL_CONTENT_URI, values);
				// MediaStore takes the picture through the Uri's stream, not a file path.
				OutputStream out = context.getContentResolver().openOutputStream(uri);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
				return uri;
			}
		} catch (Exception e) {
			Log.e("Picture", "Exception in photoCallback", e);
		}
		return null;
	}

	/**
	 * Returns a {@link File} representing the root of the file directory associated with your
	 * application, creating it if needed.
	 */
	public static File getAppFolder(Context applicationContext) {
		// Path is <external storage>/org.tordedor.tapemanis/<app label>. mkdir creates one level
		// only, so getWorkingDirectory makes the parent first.
		File appFolder = new File(getWorkingDirectory().getAbsolutePath(),
						getAppName(applicationContext.getApplicationContext()));
		if (!appFolder.exists()) {
			appFolder.mkdir();
		}
		return appFolder;
	}

	private static String getAppName(Context applicationContext) {
		PackageManager packageManager = applicationContext.getApplicationContext().getPackageManager();
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException ignored) {}
		// Falls back to "(unknown)" when the package lookup fails.
		return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
	}

	/**
	 * Returns the app's working directory on external storage, creating it if needed.
	 */
	private static File getWorkingDirectory() {
		File parent = new File(Environment.getExternalStorageDirectory(), "org.tordedor.tapemanis");
		if (!parent.exists()) {
			parent.mkdir();
		}
		return parent;
	}

	public static void share(Context context, String documentTitle, String documentDate, String documentYear, ImageView imageViewContent)
	{
		// Layout: quoted title, date, "- year", then the download line and hashtags, each block
		// separated by a blank line.
		String shareText = "\""+documentTitle+"\""+"\n\n"+documentDate+"\n\n- "+documentYear+
							 "\n\nDownload aplikasi Tape Manis Polres Bondowoso untuk update informasi :"+
							 "https://play.google.com/store/apps/details?id=org.tordedor.tapemanis"+
							 "\n\n#tapemanis #polresbondowoso";
		shareIntent(context, shareText, imageViewContent);
	}

	/**
	 * Title = Isi postingan dari halo warga
	 */
	public static void shareHaloWarga(Context context, String title, String documentDate, ImageView imageViewContent)
	{
		String shareText = ""+title+"\n\n- "+documentDate+
							 "\n\nDownload aplikasi Tape Manis Polres Bondowoso untuk update informasi :"+
							 "https://play.google.com/store/apps/details?id=org.tordedor.tapemanis"+
							 "\n\n#tapemanis #polresbondowoso";
		shareIntent(context, shareText, imageViewContent);
	}

	public static void shareIntent(Context context, String contentShare, ImageView viewContent)
	{
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, contentShare);

		// Glide shows a photo as a GlideBitmapDrawable, wrapped in a SquaringDrawable when the photo and
		// the view are square; getCurrent unwraps it. A post without a photo has no drawable.
		Drawable drawable = viewContent.getDrawable() == null ? null : viewContent.getDrawable().getCurrent();
		Bitmap bitmap = drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
		Uri imageUri = bitmap == null ? null : shareImage(context, bitmap);
		// The stream extra is null when saving failed; the text is still sent.
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		// A wildcard type lets the chooser list apps that accept text, images or both.
		share.setType("*/*");

		context.startActivity(Intent.createChooser(share, context.getResources().getText(R.string.send_to)));
	}
}
