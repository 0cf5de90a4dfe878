/*
 * Robolectric tests that drive the settings, share, feedback and about menus from the home screen
 * and check what the user then sees or sends. For each preference row, open clicks the row and
 * then drains the main looper, so the dialog exists before ShadowDialog is asked for it; choose
 * then taps one entry in that list dialog. The share test registers one plain-text share target
 * and turns on activity checking before it reads a section. The helpers sent and share check each
 * started SEND intent and return its text.
 */
package com.tornero.kamal.companiesact;

import static com.tornero.kamal.companiesact.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	/** Taps the settings' row at position and returns the dialog that it opens. */
	static AlertDialog open(PreferencesActivity1 settings,int position)
	{
		PreferenceScreen screen=settings.getPreferenceScreen();
		// The position is passed as both the list position and the row id.
		screen.onItemClick(settings.getListView(),null,position,position);
		// Runs the pending main-thread work so that the dialog this click shows is the latest one
		// ShadowDialog reports.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	/**
	 * Opens the row's list dialog, taps the entry at that index and idles, so the choice has taken
	 * effect before the next row is opened.
	 */
	static void choose(PreferencesActivity1 settings,int position,int entry)
	{
		AlertDialog dialog=open(settings,position);
		dialog.getListView().performItemClick(null,entry,entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aChosenThemeFontAndSizeShowInTheListsAndTheText() throws Exception
	{
		CompaniesActReaderActivity home=home();
		shadowOf(home).clickMenuItem(R.id.textsetting);
		PreferencesActivity1 settings=next(home,PreferencesActivity1.class);
		// Rows 0 and 1 are the theme and font lists, and each is set to its second entry.
		choose(settings,0,1);
		choose(settings,1,1);
		AlertDialog size=open(settings,2);
		SeekBar bar=(SeekBar)size.findViewById(R.id.seek_bar);
		// The bar shows progress plus 10: it starts at 15, and progress 14 gives 14 + 10 = 24.
		assertEquals("15",((TextView)size.findViewById(R.id.current_value)).getText().toString());
		bar.setProgress(14);
		assertEquals("24",((TextView)size.findViewById(R.id.current_value)).getText().toString());
		// The size is applied only when the positive button is pressed, followed by an idle.
		size.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// A fresh home screen builds its list anew, so its first row must show the chosen theme's
		// background and text colours.
		ViewGroup row=(ViewGroup)list(home()).getAdapter().getView(0,null,null);
		assertEquals(0xFFF4ECD8,((ColorDrawable)row.findViewById(R.id.rowbg).getBackground()).getColor());
		assertEquals(0xFF6D2E0E,((TextView)row.findViewById(R.id.part)).getCurrentTextColor());
		assertEquals(0xFF3E2723,((TextView)row.findViewById(R.id.section)).getCurrentTextColor());

		SectionText screen=read(part(0,Sections.class),0);
		TextView body=body(screen);
		assertEquals(0xFF3E2723,body.getCurrentTextColor());
		assertEquals(0xFFFBF6EC,((ColorDrawable)screen.findViewById(R.id.textbg).getBackground()).getColor());
		assertEquals(24f,body.getTextSize(),0.01f);
		// assertNotSame compares references, so the body's typeface must be a different object
		// from the subtitle's.
		assertNotSame(((TextView)screen.findViewById(R.id.tv_subtitle)).getTypeface(),body.getTypeface());
	}

	static String sent(SectionText screen)
	{
		// getNextStartedActivity removes the intent it returns, so each call must match exactly
		// one share that was started.
		Intent intent=shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND,intent.getAction());
		assertEquals("text/plain",intent.getType());
		// Both extras must carry the same text.
		assertEquals(intent.getStringExtra("sms_body"),intent.getStringExtra(Intent.EXTRA_TEXT));
		return intent.getStringExtra(Intent.EXTRA_TEXT);
	}

	static String share(SectionText screen,int button)
	{
		// Opens the share dialog from the menu and clicks the given button in it, which must start
		// a SEND intent.
		shadowOf(screen).clickMenuItem(R.id.textshare);
		Dialog dialog=ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		return sent(screen);
	}

	@Test
	public void theShareIconAndEachShareChoiceSendTheText() throws Exception
	{
		// A device whose one share target takes plain text; starting an intent that nothing takes
		// throws, as on a device.
		ComponentName notes=new ComponentName("org.example.notes","org.example.notes.Share");
		IntentFilter plainText=new IntentFilter(Intent.ACTION_SEND);
		plainText.addCategory(Intent.CATEGORY_DEFAULT);
		plainText.addDataType("text/plain");
		// The activity must be registered first, so that the intent filter has a component to
		// attach to.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes,plainText);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		SectionText screen=read(part(0,Sections.class),0);
		String text=body(screen).getText().toString();
		long now=SystemClock.uptimeMillis();
		// Only an ACTION_DOWN is dispatched, with no UP, so the share must start from the
		// touch-down alone.
		screen.findViewById(R.id.iv_share).dispatchTouchEvent(MotionEvent.obtain(now,now,MotionEvent.ACTION_DOWN,0,0,0));
		assertEquals(text,sent(screen));

		// The title button sends "Section 1", a newline and the heading, and the both button puts
		// the same "Section 1" line before the body text.
		assertEquals("Section 1\nName and start of this Act",share(screen,R.id.btn_secTitle));
		assertEquals(text,share(screen,R.id.btn_secContent));
		assertEquals("Section 1\n"+text,share(screen,R.id.btn_both));
	}

	@Test
	public void feedbackOpensAMailToTheAppsAddress()
	{
		CompaniesActReaderActivity home=home();
		shadowOf(home).clickMenuItem(R.id.textfeed);
		Intent mail=shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND,mail.getAction());
		assertEquals("message/rfc822",mail.getType());
		// The address is passed as a one-element array.
		assertArrayEquals(new String[]{"feedback@example.com"},mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void aboutShowsItsText()
	{
		CompaniesActReaderActivity home=home();
		shadowOf(home).clickMenuItem(R.id.textabout);
		AboutUs about=next(home,AboutUs.class);
		// The text must equal the aboutusText resource exactly.
		assertEquals(about.getString(R.string.aboutusText),text(about,R.id.text_about));
	}
}
