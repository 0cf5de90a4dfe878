/*
 * Builds the chapter index for one part and hands a chosen chapter on to Sections. onCreate reads
 * the part's extras, looks the part up in Act_parts to get its full begin and end titles, and has
 * chapterBounds turn them into indices of SectionsTitle. onResume turns those indices into rows,
 * and a click reads two neighbouring indices back as the chapter's range. Both rely on bounds, so
 * onCreate must have set it before either runs. Back always goes to the home screen, and the
 * options menu hands the incoming range to search so that search's back can rebuild this screen.
 */
package com.tornero.kamal.companiesact;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the chapter headings of one part and opens the chosen chapter's sections.
 */
public class Chapters extends ListActivity
{
	/**
	 * These are the extras as received; fromSection and toSection are passed on unchanged to
	 * search and play no part in the list.
	 */
	String part,partTitle,fromSection,toSection,activity;
	String sectionTitleArray[],partsSections[];
	// Indices in SectionsTitle of the part's chapter headings, then of the part's end.
	ArrayList<Integer> bounds;
	ListView lv1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Every caller puts the same five extras; part must be among them, since the lookup below
		// calls equalsIgnoreCase on it.
		Bundle data=getIntent().getExtras();
		part=data.getString("selectedPart");
		partTitle=data.getString("selectedPartTitle");
		fromSection=data.getString("selectedFromSection");
		toSection=data.getString("selectedToSection");
		activity=data.getString("activity");

		sectionTitleArray=getResources().getStringArray(R.array.SectionsTitle);
		partsSections=getResources().getStringArray(R.array.Sections);

		// The part's whole range comes from its entry in Act_parts, not from the extras, which
		// hold one chapter's range when Sections or Search sends the user back here.
		String partsArray[]=getResources().getStringArray(R.array.Act_parts);
		String sectionBegins[]=getResources().getStringArray(R.array.sectionBegins);
		String sectionEnds[]=getResources().getStringArray(R.array.sectionEnds);
		// bounds is assigned only when part matches an entry of Act_parts; if several entries
		// match, the last one wins.
		for(int i=0;i<partsArray.length;i++)
		{
			if(part.equalsIgnoreCase(partsArray[i]))
				bounds=chapterBounds(sectionTitleArray,sectionBegins[i],sectionEnds[i]);
		}

		((TextView)findViewById(R.id.tv_maintitle)).setText("Companies Act Chapters Index");
		((TextView)findViewById(R.id.tv_path)).setText("Companies Act 1956/"+part+"/");
		setTitle("Chapter: Companies Act 1956");

		lv1=(ListView)findViewById(android.R.id.list);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position,long id)
			{
				// position indexes both the rows and bounds, since onResume builds row i from
				// bounds entry i.
				String chapter=sectionTitleArray[bounds.get(position)];

				// Sections shows the stored chapter once in its path.
				SharedPreferences.Editor edit=getSharedPreferences("companyActFile",MODE_PRIVATE).edit();
				edit.putString("SelectedChapter",chapter);
				edit.commit();

				// The chapter runs from its heading to the next heading, or to the part's end.
				Intent i=new Intent(Chapters.this,Sections.class);
				i.putExtra("selectedPart",part);
				i.putExtra("selectedPartTitle",partTitle);
				i.putExtra("selectedFromSection",chapter);
				// position+1 always exists because bounds ends with the part's end index, which
				// gets no row. Example: bounds [6, 9, 12] gives rows for 6 and 9, and tapping row
				// 1 sends SectionsTitle[9] to SectionsTitle[12].
				i.putExtra("selectedToSection",sectionTitleArray[bounds.get(position+1)]);
				i.putExtra("activity","Chapters");
				startActivity(i);
				// Finishing leaves no Chapters screen on the stack, so back from Sections has to
				// start a new one.
				finish();
			}
		});
	}

	/**
	 * Finds begin and end in titles as Sections does (any case, the last match wins) and returns
	 * the indices of the "CHAPTER" headings between them, followed by the index of end.
	 */
	static ArrayList<Integer> chapterBounds(String titles[],String begin,String end)
	{
		// A title that is not found leaves its index at 0.
		int from=0,to=0;
		for(int i=0;i<titles.length;i++)
		{
			if(begin.equalsIgnoreCase(titles[i]))
				from=i;
			if(end.equalsIgnoreCase(titles[i]))
				to=i;
		}
		ArrayList<Integer> bounds=new ArrayList<Integer>();
		// The scan runs strictly between begin and end, so the part's own heading and its end
		// title are never counted. If end lies at or before begin, no heading is found and the
		// list holds only to.
		for(int i=from+1;i<to;i++)
		{
			if(titles[i].startsWith("CHAPTER"))
				bounds.add(i);
		}
		// Appending to makes the list one longer than the number of chapters, so size()>1 means
		// the part has chapters and each chapter ends at the next entry.
		bounds.add(to);
		return bounds;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A heading's row shows the chapter's title, held in Sections by the entry paired with the
		// heading (Sections[k] goes with SectionsTitle[k+1]).
		ArrayList<GetSectionData> results=new ArrayList<GetSectionData>();
		// The loop stops one short because the last index is the part's end, not a chapter.
		for(int i=0;i<bounds.size()-1;i++)
		{
			GetSectionData row=new GetSectionData();
			row.setSection(sectionTitleArray[bounds.get(i)]);
			// Each heading index is at least from+1, so the paired index is never below 0.
			row.setSectionsTitle(partsSections[bounds.get(i)-1]);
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
		if(item.getItemId()==R.id.texthome)
		{
			onBackPressed();
			return true;
		}
		// The received range is passed on so that search's back can reopen this part.
		Intent searchActivity=new Intent(getBaseContext(),SearchActivity.class);
		searchActivity.putExtra("selectedPart",part);
		searchActivity.putExtra("selectedPartTitle",partTitle);
		searchActivity.putExtra("selectedFromSection",fromSection);
		searchActivity.putExtra("selectedToSection",toSection);
		searchActivity.putExtra("activity","Chapters");
		// openOption finishes this screen before search opens; items it does not handle fall
		// through to super.
		return CompaniesActReaderActivity.openOption(this,item.getItemId(),searchActivity) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// Back opens a new home screen rather than returning through the stack, since the home
		// screen finished when it opened this one.
		startActivity(new Intent(this,CompaniesActReaderActivity.class));
		finish();
	}
}
