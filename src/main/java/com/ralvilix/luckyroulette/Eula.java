/*
 * Reads the accept flag from the private preferences file named by MainActivity.prefSettings and,
 * when the flag is unset, builds a dialog that cannot be cancelled, so only one of its two buttons
 * can close it.
 */
package com.ralvilix.luckyroulette;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The EULA dialog. It is shown until the user accepts, and the acceptance is kept in the game's
 * settings; refusing closes the game.
 */
public class Eula {
	private static final String PREFERENCE_EULA_ACCEPTED = "EulaAccepted";

	public static void show(final Activity activity) {
		final SharedPreferences settingsPref = activity.getSharedPreferences(
				MainActivity.prefSettings, Activity.MODE_PRIVATE);
		// The default is false, so a first run or cleared preferences always gets the dialog; a
		// refusal writes nothing, so the dialog shows again on the next launch.
		if (settingsPref.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.eula_title)
				.setMessage(R.string.eula_text)
				.setCancelable(false)
				.setPositiveButton(R.string.eula_accept,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// commit() writes synchronously, so the flag is already stored
								// when the click returns.
								settingsPref.edit()
										.putBoolean(PREFERENCE_EULA_ACCEPTED, true)
										.commit();
							}
						})
				.setNegativeButton(R.string.eula_refuse,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						}).show();
	}
}
