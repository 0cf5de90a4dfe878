/*
 * Checks SearchActivity: opening it from a screen's menu, the two search modes, and the result
 * count and rows. It also checks the path and red marking in a result's text, empty input, the
 * clear and cancel buttons, and where back leads. Every search goes through the same spinner, text
 * field and search icon that a user would use.
 */
package com.tornero.kamal.companiesact;

import static com.tornero.kamal.companiesact.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
	static SearchActivity searchFrom(Activity caller)
	{
		// The search menu item must finish its caller before search opens.
		shadowOf(caller).clickMenuItem(R.id.textsearch);
		assertTrue(caller.isFinishing());
		return next(caller,SearchActivity.class);
	}

	/** Searches in the given mode (0: "All Section Content", 1: "Section Title"). */
	static void search(SearchActivity search,int mode,String text)
	{
		((Spinner)search.findViewById(R.id.spinner1)).setSelection(mode);
		((EditText)search.findViewById(R.id.et_search)).setText(text);
		search.findViewById(R.id.iv_search).performClick();
	}

	@Test
	public void titleSearchFindsTitlesStartingWithTheTextInAnyCase() throws Exception
	{
		SearchActivity search=searchFrom(home());
		assertTrue(((ViewGroup)search.findViewById(R.id.mainlayout)).getChildAt(0) instanceof AdView);
		// Title mode matches from the start of the title in any case, and the trailing space
		// limits the match to titles whose first word is "The".
		search(search,1,"THE ");
		assertEquals("2 Result",text(search,R.id.tv_result));
		assertEquals(Arrays.asList("Section 4|The memorandum","Section 5|The articles"),rows(search));

		SectionText screen=read(search,0);
		// A result's path carries its section's part and chapter, without the trailing slash that
		// the list screens add.
		assertEquals("Companies Act 1956/PART II/CHAPTER I/Section 4",text(screen,R.id.tv_path));
		assertEquals("The memorandum",text(screen,R.id.tv_subtitle));
		assertTrue(body(screen).getText().toString().startsWith("4. The memorandum states"));
		// Back from a result returns to the search.
		screen.onBackPressed();
		// Back from a result finishes it and starts nothing, so the search beneath comes back with
		// its results.
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void contentSearchFindsTheTextAndMarksTheWordsStartingWithItInRed() throws Exception
	{
		SearchActivity search=searchFrom(home());
		search(search,0,"memo");
		assertEquals("3 Result",text(search,R.id.tv_result));
		// Only sections 3, 4 and 6 contain "memo".
		assertEquals(Arrays.asList("Section 3|How a company is formed","Section 4|The memorandum","Section 6|Delivery of the documents"),rows(search));

		Spanned text=(Spanned)body(read(search,2)).getText();
		List<String> red=new ArrayList<String>();
		// Collects the text under each red span; spans of other colours are ignored.
		for(ForegroundColorSpan span:text.getSpans(0,text.length(),ForegroundColorSpan.class))
		{
			if(span.getForegroundColor()==Color.RED)
				red.add(text.subSequence(text.getSpanStart(span),text.getSpanEnd(span)).toString());
		}
		// Section 6 has exactly one mark, and it covers the whole word "memorandum", not just the
		// matched "memo".
		assertEquals(Arrays.asList("memorandum"),red);
	}

	@Test
	public void aContentSearchWithNoMatchShowsNoRows()
	{
		SearchActivity search=searchFrom(home());
		// A second search replaces the first search's rows rather than adding to them.
		search(search,0,"memo");
		search(search,0,"zebra");
		assertEquals("0 Result",text(search,R.id.tv_result));
		assertEquals(0,rows(search).size());
		// The markers around each section's text are not part of it.
		search(search,0,"section");
		assertEquals("0 Result",text(search,R.id.tv_result));
	}

	@Test
	public void anEmptySearchAsksForTextClearEmptiesAndCancelGoesBack()
	{
		SearchActivity search=searchFrom(home());
		search(search,1,"");
		// The toast is the only response, and the count stays at 0.
		assertEquals("Please Enter search text",ShadowToast.getTextOfLatestToast());
		assertEquals("0 Result",text(search,R.id.tv_result));

		((EditText)search.findViewById(R.id.et_search)).setText("memo");
		search.findViewById(R.id.btn_clear).performClick();
		assertEquals("",text(search,R.id.et_search));

		search.findViewById(R.id.btn_cancel).performClick();
		assertTrue(search.isFinishing());
		// Cancel from a search opened at home returns to a new home screen.
		next(search,CompaniesActReaderActivity.class);
	}

	@Test
	public void aResultOfAPartWithoutChaptersHasNoChapterInItsPath() throws Exception
	{
		SearchActivity search=searchFrom(home());
		search(search,0,"name");
		assertEquals(Arrays.asList("Section 1","Section 2","Section 4","Section 6"),sections(search));
		// A result inside a chapter gets the chapter in its path; a result in a part without
		// chapters goes straight from part to section.
		assertEquals("Companies Act 1956/PART II/CHAPTER I/Section 4",text(read(search,2),R.id.tv_path));
		assertEquals("Companies Act 1956/PART I/Section 1",text(read(search,0),R.id.tv_path));
	}

	static List<String> sections(SearchActivity search)
	{
		List<String> sections=new ArrayList<String>();
		for(String row:rows(search))
			sections.add(row.split("\\|")[0]);
		return sections;
	}

	@Test
	public void backFromSearchReopensTheCallerWithItsRange()
	{
		Chapters chapters=part(1,Chapters.class);
		tap(chapters,1);
		// Search opened from a chapter's sections carries that chapter's range.
		SearchActivity search=searchFrom(next(chapters,Sections.class));
		search.onBackPressed();
		Sections sections=next(search,Sections.class);
		assertEquals("SearchActivity",sections.getIntent().getStringExtra("activity"));
		assertEquals(Arrays.asList("Section 5|The articles","Section 6|Delivery of the documents"),rows(sections));
		// Back rebuilds Sections with the chapter's rows, but the path names only the part.
		assertEquals("Companies Act 1956/PART II/",text(sections,R.id.tv_path));

		search=searchFrom(part(1,Chapters.class));
		search.onBackPressed();
		// From Chapters, back from search gives the full chapter index again.
		assertEquals(ChaptersTest.CHAPTERS,rows(next(search,Chapters.class)));
	}
}
