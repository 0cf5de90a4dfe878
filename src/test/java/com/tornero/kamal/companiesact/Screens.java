/*
 * Drives the app in tests the way a user would. Every screen is built from the intent its
 * predecessor started, and setup runs it to the resumed state so that lists have their adapters.
 * The row and text helpers read what the screens show. read and body wait for the background text
 * load by sleeping and draining the main looper.
 */
package com.tornero.kamal.companiesact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: moves between screens as a user does, through the intents the screens start.
 */
class Screens
{
	static CompaniesActReaderActivity home()
	{
		return Robolectric.buildActivity(CompaniesActReaderActivity.class).setup().get();
	}

	/** Creates the screen that from started last, checking that it is of the expected class. */
	static <T extends Activity> T next(Activity from,Class<T> expected)
	{
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// taken only once; peekNextStartedActivity leaves the intent in place.
		Intent intent=shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(),intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected,intent).setup().get();
	}

	static ListView list(Activity screen)
	{
		return (ListView)screen.findViewById(android.R.id.list);
	}

	static void tap(Activity screen,int position)
	{
		ListView list=list(screen);
		// The row view is built fresh by the adapter, and the position also serves as the id.
		list.performItemClick(list.getAdapter().getView(position,null,list),position,position);
	}

	/** Each row's two texts, as "part|section". */
	static List<String> rows(Activity screen)
	{
		ListView list=list(screen);
		ListAdapter adapter=list.getAdapter();
		List<String> rows=new ArrayList<String>();
		for(int i=0;i<adapter.getCount();i++)
		{
			ViewGroup row=(ViewGroup)adapter.getView(i,null,list);
			rows.add(text(row,R.id.part)+"|"+text(row,R.id.section));
		}
		return rows;
	}

	static String text(Activity screen,int id)
	{
		return ((TextView)screen.findViewById(id)).getText().toString();
	}

	static String text(ViewGroup group,int id)
	{
		return ((TextView)group.findViewById(id)).getText().toString();
	}

	/** Opens part i from a new home screen. */
	static <T extends Activity> T part(int position,Class<T> expected)
	{
		// Each call builds a new home screen, so the same part can be opened again and again from
		// a fresh list.
		CompaniesActReaderActivity home=home();
		tap(home,position);
		return next(home,expected);
	}

	/** Opens row i of a list and waits until SectionText shows its text. */
	static SectionText read(Activity list,int position) throws InterruptedException
	{
		tap(list,position);
		SectionText text=next(list,SectionText.class);
		// Waiting here means callers always get a screen whose text has loaded, or whose wait has
		// run out.
		body(text);
		return text;
	}

	/** The section's text view, once the loader has filled it. */
	static TextView body(SectionText screen) throws InterruptedException
	{
		// The text view is taken to be the first child of R.id.data.
		TextView body=(TextView)((ViewGroup)screen.findViewById(R.id.data)).getChildAt(0);
		// Polls up to 100 times, 30 ms apart, about 3 s in all; if the text stays empty, the empty
		// view is returned and later asserts fail.
		for(int i=0;i<100 && body.getText().length()==0;i++)
		{
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return body;
	}
}
