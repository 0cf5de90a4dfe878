/*
 * Checks the Chapters screen of the second part: its rows, the range a tapped chapter sends to
 * Sections, the path built from the stored chapter, and the back chain from Sections to Chapters
 * to home. Every step goes through Screens, so each screen is built from the intent its
 * predecessor started.
 */
package com.tornero.kamal.companiesact;

import static com.tornero.kamal.companiesact.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest
{
	/**
	 * These are the rows for part index 1, as "heading|title".
	 */
	static final List<String> CHAPTERS=Arrays.asList("CHAPTER I|Forming a company","CHAPTER II|Documents of a company");

	@Test
	public void aChapterOpensItsSectionsWithTheChapterOnceInThePath() throws Exception
	{
		Chapters chapters=part(1,Chapters.class);
		assertEquals(CHAPTERS,rows(chapters));
		assertEquals("Companies Act 1956/PART II/",text(chapters,R.id.tv_path));

		tap(chapters,1);
		assertTrue(chapters.isFinishing());
		Intent intent=shadowOf(chapters).peekNextStartedActivity();
		assertEquals("CHAPTER II",intent.getStringExtra("selectedFromSection"));
		// The second chapter runs to the part's end, which here is the SCHEDULES title.
		assertEquals("SCHEDULES",intent.getStringExtra("selectedToSection"));
		assertEquals("Chapters",intent.getStringExtra("activity"));

		Sections sections=next(chapters,Sections.class);
		assertEquals(Arrays.asList("Section 5|The articles","Section 6|Delivery of the documents"),rows(sections));
		assertEquals("Companies Act 1956/PART II/CHAPTER II/",text(sections,R.id.tv_path));
		// After showing the stored chapter in its path, Sections is expected to have reset it to
		// "none".
		assertEquals("none",sections.getSharedPreferences("companyActFile",Context.MODE_PRIVATE).getString("SelectedChapter",null));

		SectionText screen=read(sections,0);
		assertEquals("Companies Act 1956/PART II/CHAPTER II/Section 5/",text(screen,R.id.tv_path));
		assertTrue(body(screen).getText().toString().startsWith("5. The articles"));
	}

	@Test
	public void backFromAChaptersSectionsListsEveryChapterAgainThenGoesHome()
	{
		Chapters chapters=part(1,Chapters.class);
		tap(chapters,0);
		Sections sections=next(chapters,Sections.class);
		assertEquals(Arrays.asList("Section 3|How a company is formed","Section 4|The memorandum"),rows(sections));

		sections.onBackPressed();
		// Back from a chapter's sections reopens Chapters with that chapter's range, yet the list
		// still holds every chapter, since Chapters works out its range from Act_parts.
		Chapters again=next(sections,Chapters.class);
		assertEquals("CHAPTER I",again.getIntent().getStringExtra("selectedFromSection"));
		assertEquals(CHAPTERS,rows(again));

		again.onBackPressed();
		assertTrue(again.isFinishing());
		next(again,CompaniesActReaderActivity.class);
	}
}
