/*
 * Starts the app under Robolectric the way the launcher would and prints the home screen to
 * standard output. The package manager resolves the launch intent to an activity class. That class
 * is then built with the intent and run through setup, so onCreate and onResume have built the
 * list before anything is read. Nothing is asserted; a failure shows only as an exception.
 */
package com.tornero.kamal.companiesact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: under Robolectric it does what Android's launcher does, resolving
 * the MAIN/LAUNCHER activity through the package manager and creating it, then prints what the
 * home screen shows. Its name keeps it out of surefire's default run; the README runs it with
 * -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		Context context=RuntimeEnvironment.getApplication();
		Intent launch=new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info=context.getPackageManager().resolveActivity(launch,0);
		// Setting the class on the intent makes getIntent in the started activity match what the
		// launcher sends.
		launch.setClassName(info.activityInfo.packageName,info.activityInfo.name);
		Activity home=Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),launch).setup().get();

		System.out.println(home.getTitle());
		System.out.println(((TextView)home.findViewById(R.id.tv_maintitle)).getText());
		System.out.println(((TextView)home.findViewById(R.id.tv_path)).getText());
		ListView list=(ListView)home.findViewById(android.R.id.list);
		ListAdapter rows=list.getAdapter();
		for(int i=0;i<rows.getCount();i++)
		{
			View row=rows.getView(i,null,list);
			// Each row is a fresh view from the adapter, read through its part and section ids.
			System.out.println("  "+((TextView)row.findViewById(R.id.part)).getText()+"  "+((TextView)row.findViewById(R.id.section)).getText());
		}
	}
}
