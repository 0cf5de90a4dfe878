/*
 * Shows the settings from xml/preferences and replaces the text size preference's click with a
 * slider dialog. The dialog reads the saved size and maps it onto the slider by subtracting
 * MIN_SIZE. It keeps a label in step while the slider moves and writes the new size only when OK
 * is pressed. Cancel leaves the stored value as it was.
 */
package com.tornero.kamal.companiesact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The settings: theme ("bgthemes") and font ("font_type") are lists of xml/preferences; the text
 * size is chosen on a slider and saved as an int under "tsize".
 */
public class PreferencesActivity1 extends PreferenceActivity
{
	// The slider runs from MIN_SIZE to MIN_SIZE plus its max.
	static final int MIN_SIZE=10;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		// Returning true below marks the click as handled, so the preference's own click handling
		// does not run.
		findPreference("tsize").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				showSizeDialog();
				return true;
			}
		});
	}

	private void showSizeDialog()
	{
		final SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		View slider=getLayoutInflater().inflate(R.layout.dialog_slider, null);
		final SeekBar seekBar=(SeekBar)slider.findViewById(R.id.seek_bar);
		final TextView currentValue=(TextView)slider.findViewById(R.id.current_value);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
			{
				currentValue.setText(String.valueOf(progress+MIN_SIZE));
			}

			public void onStartTrackingTouch(SeekBar bar)
			{
			}

			public void onStopTrackingTouch(SeekBar bar)
			{
			}
		});
		// 15 is the size that the screens take when none is saved.
		seekBar.setProgress(prefs.getInt("tsize", 15)-MIN_SIZE);
		// The label is set here as well, because setProgress calls the listener only when the
		// progress changes, and a saved 10 leaves it unchanged at 0.
		currentValue.setText(String.valueOf(seekBar.getProgress()+MIN_SIZE));

		new AlertDialog.Builder(this)
		.setTitle("Text size")
		.setView(slider)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				SharedPreferences.Editor edit=prefs.edit();
				// Example: progress 5 stores 15; commit writes it before the dialog closes.
				edit.putInt("tsize",seekBar.getProgress()+MIN_SIZE);
				edit.commit();
			}
		})
		.setNegativeButton(android.R.string.cancel, null)
		.show();
	}
}
