/*
 * Follows a reader from the home screen into a part's section list and a section's text, then back
 * out. It checks the extras each step sends and the rows and path each screen shows. It also
 * checks the ad banner at the top of the layouts, and the text loaded into SectionText with its
 * theme colour and size. Further tests cover the loading dialog across a pause and that back and
 * the home menu item lead home.
 */
package com.tornero.kamal.companiesact;

import static com.tornero.kamal.companiesact.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest
{
	@Test
	public void homeListsThePartsAndOpensAPartsSections()
	{
		CompaniesActReaderActivity home=home();
		List<String> parts=Arrays.asList("PART I|Preliminary","PART II|Forming a company and its documents","SCHEDULES|Schedules");
		assertEquals(parts,rows(home));
		assertEquals("Companies Act 1956/",text(home,R.id.tv_path));

		tap(home,0);
		assertTrue(home.isFinishing());
		Intent intent=shadowOf(home).peekNextStartedActivity();
		assertEquals("PART I",intent.getStringExtra("selectedPart"));
		assertEquals("Preliminary",intent.getStringExtra("selectedPartTitle"));
		assertEquals("PART I",intent.getStringExtra("selectedFromSection"));
		// Part I's range runs up to the next part's heading.
		assertEquals("PART II",intent.getStringExtra("selectedToSection"));
		assertEquals("CompaniesActReaderActivity",intent.getStringExtra("activity"));

		Sections sections=next(home,Sections.class);
		assertEquals(Arrays.asList("Section 1|Name and start of this Act","Section 2|Meaning of words"),rows(sections));
		assertEquals("Companies Act 1956/PART I/",text(sections,R.id.tv_path));
		// The banner must be the first child of main1layout.
		assertTrue(((ViewGroup)sections.findViewById(R.id.main1layout)).getChildAt(0) instanceof AdView);
		// The home list, still on screen as the part's list opens, keeps its own rows.
		assertEquals(parts,rows(home));
	}

	@Test
	public void aSectionShowsItsNumberTitlePathAndOnlyItsOwnText() throws Exception
	{
		SectionText screen=read(part(0,Sections.class),1);
		assertEquals("Section 2",text(screen,R.id.tv_maintitle));
		assertEquals("Meaning of words",text(screen,R.id.tv_subtitle));
		assertEquals("Companies Act 1956/PART I/Section 2/",text(screen,R.id.tv_path));
		TextView body=body(screen);
		String text=body.getText().toString().trim();
		assertTrue(text,text.startsWith("2. In this Act"));
		assertTrue(text,text.endsWith("register of members."));
		// The loaded text must show without its markers or the <b> markup.
		assertFalse(text,text.contains("<b>") || text.contains("==="));
		// The first theme's colours and the default size.
		assertEquals(0xFF212121,body.getCurrentTextColor());
		// 15 is the size used when no "tsize" is saved, the same default PreferencesActivity1
		// uses.
		assertEquals(15f,body.getTextSize(),0.01f);
		assertTrue(((ViewGroup)screen.findViewById(R.id.main1layout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void aPauseDuringTheLoadLeavesNoLoadingDialogOnScreen() throws Exception
	{
		Sections sections=part(0,Sections.class);
		tap(sections,0);
		// The screen is built by hand rather than through read, so the load can be interrupted
		// before it finishes.
		ActivityController<SectionText> screen=Robolectric.buildActivity(SectionText.class,shadowOf(sections).getNextStartedActivity()).setup();
		Dialog first=ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// Pausing must dismiss the dialog; resuming must show a new dialog rather than the old
		// one.
		screen.pause();
		assertFalse(first.isShowing());
		screen.resume();
		Dialog second=ShadowDialog.getLatestDialog();
		assertNotSame(first,second);
		// Polls up to 100 times, 30 ms apart, draining the main looper each time, so the
		// background load can post its result; if the load never ends, the asserts below fail.
		for(int i=0;i<100 && second.isShowing();i++)
		{
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(first.isShowing());
		assertFalse(second.isShowing());
		assertTrue(body(screen.get()).getText().toString().trim().startsWith("1. This Act"));
	}

	@Test
	public void backFromASectionReturnsToItsListAndThenHome() throws Exception
	{
		SectionText screen=read(part(0,Sections.class),0);
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		Sections sections=next(screen,Sections.class);
		// Back from a section restarts Sections, marked as coming from SectionText, with the
		// part's two rows.
		assertEquals("SectionText",sections.getIntent().getStringExtra("activity"));
		assertEquals(2,rows(sections).size());
		sections.onBackPressed();
		next(sections,CompaniesActReaderActivity.class);
	}

	@Test
	public void homeInEachMenuOpensTheHomeScreen() throws Exception
	{
		Sections sections=part(0,Sections.class);
		// The same item is tried on both kinds of screen; SectionText also finishes itself.
		shadowOf(sections).clickMenuItem(R.id.texthome);
		next(sections,CompaniesActReaderActivity.class);

		SectionText screen=read(part(0,Sections.class),0);
		shadowOf(screen).clickMenuItem(R.id.texthome);
		assertTrue(screen.isFinishing());
		next(screen,CompaniesActReaderActivity.class);
	}
}
