/*
 * Displays the about screen: onCreate inflates the aboutus layout, then fills its text_about view
 * from the aboutusText string resource.
 */
package com.tornero.kamal.companiesact;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the text about the app.
 */
public class AboutUs extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		((TextView)findViewById(R.id.text_about)).setText(R.string.aboutusText);
	}
}
