/*
 * Two independent static helpers: one turns a "yyyy-MM-dd HH:mm:ss" timestamp into relative
 * English text, and one shows a dialog that offers to open the location settings.
 */
package org.tordedor.tapemanis.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Utility {
	public static String getAgo(String dateRead){

		String formatTime ="";
		try {
			long minutes;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			// Parsed in the device's default time zone; text that does not parse is caught below
			// and the method returns "".
			Date parsedDate = sdf.parse(dateRead);
			Date currentDate = new Date();

			// Minutes are truncated and pick the unit. For example, 90 minutes falls in the 60 to
			// 1439 range, and toHours gives "1 hours ago". A time in the future gives a negative
			// count in the seconds branch.
			minutes = TimeUnit.MILLISECONDS.toMinutes(currentDate.getTime() - parsedDate.getTime());
			if(minutes < 1){
				formatTime = TimeUnit.MILLISECONDS.toSeconds(currentDate.getTime() - parsedDate.getTime()) + " second ago";
			} else if (minutes >= 1 && minutes < 60){
				formatTime = TimeUnit.MILLISECONDS.toMinutes(currentDate.getTime() - parsedDate.getTime()) + " minutes ago";
			}else if (minutes >= 60 && minutes < 1440){
				formatTime = TimeUnit.MILLISECONDS.toHours(currentDate.getTime() - parsedDate.getTime()) + " hours ago";
			}else if(minutes >= 1440){
				long elapsedDays = TimeUnit.MILLISECONDS.toDays(currentDate.getTime() - parsedDate.getTime());
				// 1440 minutes is one day. Three days gives "3 days ago", while six days falls
				// through to the raw input text.
				if (elapsedDays <= 5){
					formatTime = elapsedDays + " days ago";
				} else {
					// older posts show the original date text
					formatTime = dateRead;
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formatTime;
	}

	public static void showSettingsAlert(final Context context) {

		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
		dlgAlert.setTitle("GPS is settings");
		dlgAlert.setMessage("GPS is not enabled. Do you want to go to settings menu?");

		dlgAlert.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// The context must be able to start an activity, since the settings screen is
				// opened from it.
				context.startActivity(intent);
			}
		});

		dlgAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		dlgAlert.show();
	}
}
