/*
 * Lists the Act's parts on the home screen and routes a tap to the right next screen. Four
 * parallel string arrays give each part's name, title, and begin and end titles. onResume turns
 * the names and titles into rows, and a click asks Chapters.chapterBounds whether the part's range
 * holds chapter headings. The chosen screen gets the part's extras, and this screen finishes.
 * openOption is shared by the list screens' menus, with each caller building the search intent
 * from its own extras.
 */
package com.tornero.kamal.companiesact;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The home screen: lists the parts of the Act and opens the chosen one, as Sections when the part
 * has no chapter headings and as Chapters when it has.
 */
public class CompaniesActReaderActivity extends ListActivity
{
	/**
	 * These arrays are loaded in onCreate and read by onResume and the click handler, so both rely
	 * on onCreate having run first.
	 */
	String partsArray[],partsTitles[],sectionBegins[],sectionEnds[];
	ListView lv1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The four arrays are in step: entry i of each belongs to part i.
		partsArray=getResources().getStringArray(R.array.Act_parts);
		partsTitles=getResources().getStringArray(R.array.Parts_Titles);
		sectionBegins=getResources().getStringArray(R.array.sectionBegins);
		sectionEnds=getResources().getStringArray(R.array.sectionEnds);

		((TextView)findViewById(R.id.tv_maintitle)).setText("Companies Act Parts Index");
		((TextView)findViewById(R.id.tv_path)).setText("Companies Act 1956/");
		setTitle("Companies Act 1956");

		lv1=(ListView)findViewById(android.R.id.list);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position,long id)
			{
				String sectionTitleArray[]=getResources().getStringArray(R.array.SectionsTitle);
				// chapterBounds always appends the end index, so a size above 1 means at least one
				// "CHAPTER" heading lies inside the part. A range with no headings gives a
				// one-entry list and opens Sections.
				boolean hasChapters=Chapters.chapterBounds(sectionTitleArray,sectionBegins[position],sectionEnds[position]).size()>1;

				Intent i=new Intent(CompaniesActReaderActivity.this,hasChapters?Chapters.class:Sections.class);
				i.putExtra("selectedPart",partsArray[position]);
				i.putExtra("selectedPartTitle",partsTitles[position]);
				// The part's own range goes to both screens; Chapters works out its range again
				// from Act_parts.
				i.putExtra("selectedFromSection",sectionBegins[position]);
				i.putExtra("selectedToSection",sectionEnds[position]);
				i.putExtra("activity","CompaniesActReaderActivity");
				startActivity(i);
				// The next screen's back recreates this one.
				finish();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Rebuilt on every resume, so a theme chosen in the settings shows on return.
		ArrayList<GetSectionData> results=new ArrayList<GetSectionData>();
		// Row i pairs partsArray[i] with partsTitles[i], so a row's position is the part's index
		// in the click handler.
		for(int i=0;i<partsArray.length;i++)
		{
			GetSectionData row=new GetSectionData();
			row.setSection(partsArray[i]);
			row.setSectionsTitle(partsTitles[i]);
			results.add(row);
		}
		lv1.setAdapter(new SectionAdapter(this,results));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.optmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Home is this screen already.
		if(item.getItemId()==R.id.texthome)
			return true;
		// Only "activity" is set, because search opened from home has no part range to carry back.
		Intent searchActivity=new Intent(getBaseContext(),SearchActivity.class);
		searchActivity.putExtra("activity","CompaniesActReaderActivity");
		// Any item that openOption does not know goes to the default handling.
		return openOption(this,item.getItemId(),searchActivity) || super.onOptionsItemSelected(item);
	}

	/**
	 * The options that the list screens share: settings, search with the extras that the caller
	 * put in searchActivity (the caller finishes, since search's back recreates it), feedback by
	 * e-mail and about. Returns false for any other item.
	 */
	static boolean openOption(Activity caller,int itemId,Intent searchActivity)
	{
		// Only the search case finishes the caller; the others leave it beneath the new screen.
		switch(itemId)
		{
		case R.id.textsetting:
			caller.startActivity(new Intent(caller,PreferencesActivity1.class));
			return true;
		case R.id.textsearch:
			caller.startActivity(searchActivity);
			caller.finish();
			return true;
		case R.id.textfeed:
			// Sends a feedback mail through any app that accepts the message/rfc822 type, with a
			// fixed recipient, subject and starter text.
			Intent mail = new Intent(android.content.Intent.ACTION_SEND);
			mail.setType("message/rfc822");
			mail.putExtra(android.content.Intent.EXTRA_SUBJECT," Feedback");
			mail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@example.com"});
			mail.putExtra(android.content.Intent.EXTRA_TEXT, "Type your feedback");
			caller.startActivity(mail);
			return true;
		case R.id.textabout:
			caller.startActivity(new Intent(caller,AboutUs.class));
			return true;
		default:
			return false;
		}
	}
}
