/*
 * Cross-checks the app's data. It gathers every row the lists show by walking all three parts,
 * then checks each row against the text asset and the search arrays. Each row's text must sit
 * between its start and end markers. Each "Section" row must appear in searchSection, with the
 * same title in searchTitle, and must end before the first schedule marker.
 */
package com.tornero.kamal.companiesact;

import static com.tornero.kamal.companiesact.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DataTest
{
	/** Every section that the lists show has its text in text.txt, and every one before the
	 * schedules is found by search under the same title. */
	@Test
	public void everyListedSectionHasItsTextAndItsSearchEntry() throws Exception
	{
		List<String> listed=new ArrayList<String>();
		listed.addAll(rows(part(0,Sections.class)));
		// Each chapter needs a new Chapters screen, because tapping a chapter finishes the screen.
		for(int chapter=0;chapter<2;chapter++)
		{
			Chapters chapters=part(1,Chapters.class);
			tap(chapters,chapter);
			listed.addAll(rows(next(chapters,Sections.class)));
		}
		listed.addAll(rows(part(2,Sections.class)));
		// The 13 rows are 2 sections in part I, 2 in each chapter of part II and 7 schedules.
		assertEquals(13,listed.size());

		Activity home=home();
		InputStream in=home.getAssets().open("text.txt");
		// The \A delimiter matches only at the start of the input, so next returns the whole file.
		String text=new Scanner(in,"UTF-8").useDelimiter("\\A").next();
		in.close();
		Resources res=home.getResources();
		List<String> searchSection=Arrays.asList(res.getStringArray(R.array.searchSection));
		String searchTitle[]=res.getStringArray(R.array.searchTitle);
		int found=0;
		for(String row:listed)
		{
			String section=row.split("\\|")[0],title=row.split("\\|")[1];
			int start=text.indexOf("==="+section+"start\n"),end=text.indexOf("==="+section+"end\n");
			assertTrue(section,start>=0 && end>start);
			int index=searchSection.indexOf(section);
			if(section.startsWith("Section"))
			{
				assertEquals(section,title,searchTitle[index]);
				assertTrue(section,end<text.indexOf("===SCHEDULE"));
				found++;
			}
		}
		// found must equal the number of search entries, and searchTitle must keep step with
		// searchSection.
		assertEquals(searchSection.size(),found);
		assertEquals(searchSection.size(),searchTitle.length);
	}
}
