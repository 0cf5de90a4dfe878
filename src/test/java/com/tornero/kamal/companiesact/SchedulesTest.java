/*
 * Checks the schedules part. Each schedule's text area must list the section's text view first,
 * then thumbnails, each followed by a text block. A thumbnail must open the full image on its own
 * screen. shown flattens the text area into a list that can be compared with the expected table.
 * The image test walks from schedule to image and back, then opens the same image a second time.
 */
package com.tornero.kamal.companiesact;

import static com.tornero.kamal.companiesact.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchedulesTest
{
	/** What a schedule's text area shows, in order: "text" for the section's text, a text
	 * block's first word, or the thumbnail's drawable id. */
	static List<Object> shown(SectionText screen) throws Exception
	{
		// Waits for the loader before reading the children; the returned view is not needed.
		body(screen);
		ViewGroup data=(ViewGroup)screen.findViewById(R.id.data);
		List<Object> shown=new ArrayList<Object>();
		for(int i=0;i<data.getChildCount();i++)
		{
			View child=data.getChildAt(i);
			// Robolectric records which resource a drawable was created from, so thumbnails are
			// compared by id.
			if(child instanceof ImageView)
				shown.add(shadowOf(((ImageView)child).getDrawable()).getCreatedFromResId());
			else
			{
				String text=((TextView)child).getText().toString().trim();
				// Only the first child is the section's text, reduced to "text" when it starts as
				// expected. A later block is recorded by its first word, which is empty for a
				// block with no text.
				shown.add(i==0 ? (text.startsWith("This schedule") ? "text" : text) : text.split(" ")[0]);
			}
		}
		return shown;
	}

	@Test
	public void everyScheduleShowsItsTextBlocksAndThumbnails() throws Exception
	{
		Sections schedules=part(2,Sections.class);
		assertEquals("Companies Act 1956/SCHEDULES/",text(schedules,R.id.tv_path));
		assertEquals("SCHEDULE I|Model rules and forms",rows(schedules).get(0));
		// There are seven schedules, one row each.
		assertEquals(7,rows(schedules).size());

		// There is one row per schedule, in list order; odd positions are thumbnails and the
		// entries after them are text blocks.
		Object[][] expected={
			{"text",R.drawable.schl1_img1,"Table",R.drawable.schl1_img2,"Table",R.drawable.schl1_img3,"Table",R.drawable.schl1_img3,"Table",R.drawable.schl1_img2,"Table",R.drawable.sch1_img3,"Table",R.drawable.schl1_img7,"These"},
			{"text",R.drawable.schl4_img1,"The"},
			{"text",R.drawable.schl6_img1,"Part",R.drawable.schl6_img2,"Part",R.drawable.schl6_img3,"Part"},
			{"text",R.drawable.schl10_img1,"The"},
			{"text",R.drawable.schl12_img1,""},
			{"text",R.drawable.schl13_img1,"Part",R.drawable.schl13_img2,"Part",R.drawable.schl13_img3,"Part"},
			{"text",R.drawable.schl14_img1,"The"}};
		for(int i=0;i<expected.length;i++)
		{
			SectionText screen=read(part(2,Sections.class),i);
			// The schedule's section name labels a failing comparison.
			assertEquals(screen.section,Arrays.asList(expected[i]),shown(screen));
		}
	}

	@Test
	public void aThumbnailOpensItsFullImageAndBackReturnsToTheSchedule() throws Exception
	{
		// Schedule VI is row 2. In its list of text, thumbnail, block, thumbnail, block,
		// thumbnail, block, child 5 is the third thumbnail, schl6_img3.
		SectionText screen=read(part(2,Sections.class),2);
		((ViewGroup)screen.findViewById(R.id.data)).getChildAt(5).performClick();
		assertTrue(screen.isFinishing());
		SchedulesImage image=next(screen,SchedulesImage.class);
		assertEquals("SCHEDULE VI2",image.getIntent().getStringExtra("Image"));
		ImageView full=(ImageView)image.findViewById(R.id.iv5_methodOfNote);
		// The full picture is a different drawable from the thumbnail, sch6_img3.
		assertEquals(R.drawable.sch6_img3,shadowOf(((BitmapDrawable)full.getDrawable()).getBitmap()).getCreatedFromResId());

		image.onBackPressed();
		Intent back=null;
		// The return to the schedule is started asynchronously, so the test polls the looper until
		// an intent appears, for at most 100 tries of 30 ms.
		for(int i=0;i<100 && back==null;i++)
		{
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
			back=shadowOf(image).peekNextStartedActivity();
		}
		SectionText again=next(image,SectionText.class);
		assertEquals("SchedulesImage",again.getIntent().getStringExtra("activity"));
		assertEquals("SCHEDULE VI",text(again,R.id.tv_maintitle));
		// There are seven children again, because the schedule is rebuilt whole after the image
		// screen.
		assertEquals(7,shown(again).size());

		// Back from the schedule goes to the schedules' list.
		again.onBackPressed();
		assertEquals(7,rows(next(again,Sections.class)).size());

		// The same image opens again whole.
		screen=read(part(2,Sections.class),2);
		((ViewGroup)screen.findViewById(R.id.data)).getChildAt(5).performClick();
		image=next(screen,SchedulesImage.class);
		full=(ImageView)image.findViewById(R.id.iv5_methodOfNote);
		// Opening the image a second time must give a bitmap that has not been recycled, so
		// leaving the image screen must not spoil later views of it.
		assertFalse(((BitmapDrawable)full.getDrawable()).getBitmap().isRecycled());
	}
}
