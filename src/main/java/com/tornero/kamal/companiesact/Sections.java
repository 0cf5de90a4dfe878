/*
 * Lists the sections that fall between two bound names passed in by the calling screen, and opens
 * the one the user picks. onCreate reads the part and the bound names from the intent extras, then
 * setDatas slices section titles and section labels out of two string-array resources. onResume
 * wraps the paired slices in a SectionAdapter. Clicks, the search menu item and back navigation
 * hand the same part and bound extras on to the next screen and close this one, so a later screen
 * can rebuild this same list.
 */
package com.tornero.kamal.companiesact;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class Sections extends ListActivity
{
	String TAG="CompaniesActReaderActivity";
	TextView screenPath,maintitle;
	String part,partTitle,activity;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		showAd();
		

		sectionTitleArray=getResources().getStringArray(R.array.SectionsTitle);
		partsSections=getResources().getStringArray(R.array.Sections);

		Bundle data=getIntent().getExtras();
		part=data.getString("selectedPart");
		partTitle=data.getString("selectedPartTitle");
		fromSection=data.getString("selectedFromSection");
		toSection=data.getString("selectedToSection");
		activity=data.getString("activity");

		screenPath=(TextView)findViewById(R.id.tv_path);
		maintitle=(TextView)findViewById(R.id.tv_maintitle);
		maintitle.setText("Companies Act Sections Index");

		setTitle("Section: Companies Act 1956");

		// Must run after screenPath is found, since it writes the path line, and before onResume,
		// which builds the adapter from the arrays it fills.
		setDatas();

		lv1 = (ListView) findViewById(android.R.id.list);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				String mypath=screenPath.getText().toString();
				// The position indexes both arrays because each adapter row was built from
				// msection and sectionTitle at the same index; the label is appended to the path
				// currently shown on screen.
				mypath=mypath+msection[position]+"/";
				String section=msection[position];
				String sectiontitle=sectionTitle[position];

				Intent i=new Intent(Sections.this,SectionText.class);
				i.putExtra("path",mypath);
				i.putExtra("section",section);
				i.putExtra("sectiontitle",sectiontitle);
				i.putExtra("activity","Sections");
				i.putExtra("selectedPart",part);
				i.putExtra("selectedPartTitle",partTitle);
				i.putExtra("selectedFromSection",fromSection);
				i.putExtra("selectedToSection",toSection);
				i.putExtra("activity","Sections");
				startActivity(i);
				finish();
			}
		});
	}

	private void setDatas() 
	{
		SharedPreferences value=getSharedPreferences("companyActFile",MODE_PRIVATE);
		// A chapter name left here by an earlier screen adds a level to the shown path. It is
		// reset to none after use, so a later visit opened straight from a part shows only the
		// part.
		chapter=value.getString("SelectedChapter","none");


		if(!chapter.equalsIgnoreCase("none"))
		{
			screenPath.setText("Companies Act 1956/"+part+"/"+chapter+"/");

			SharedPreferences.Editor edit=value.edit(); // reset the stored chapter
			edit.putString("SelectedChapter","none");
			edit.commit();
		}
		else if(chapter.equalsIgnoreCase("none")) // when directly from part activity goes to section activity
			screenPath.setText("Companies Act 1956/"+part+"/");

		Log.i("Bundle", "part"+part+"\npartTitle"+partTitle+"\nfromSection"+fromSection+"\ntoSection"+toSection+"\n");

		int i,j,k=0; 
		// Finds where the bound names sit in the titles array. If a name appears more than once
		// the last match wins, and a name that is not found leaves its index unchanged.
		for(i=0;i<sectionTitleArray.length;i++)
		{

			if(fromSection.equalsIgnoreCase(sectionTitleArray[i]))
				section_from=i;
			if(toSection.equalsIgnoreCase(sectionTitleArray[i]))
				section_to=i;
		}
		Log.i("Section Range", "section_from "+sectionTitleArray[section_from]+"\tsection_to"+sectionTitleArray[section_to]);

		// Keeps only the titles strictly between the bounds: with from at 3 and to at 8 the array
		// holds indices 4 to 7, four entries.
		sectionTitle=new String[section_to-(section_from+1)];
		Log.i("sectionTitle Array length", ":"+sectionTitle.length);

		j=0;
		for(i=(section_from+1);i<section_to;i++)
		{
			Log.w("sectionTitleArray ",":"+i+" "+sectionTitleArray[i]);
			sectionTitle[j]=sectionTitleArray[i];

			j++;

		}

		// The same bound names are looked up again in the labels array, reusing section_from and
		// section_to; a bound missing here keeps the index found in the titles array.
		for(i=0;i<partsSections.length;i++)
		{
			if(fromSection.equalsIgnoreCase(partsSections[i]))
				section_from=i;
			if(toSection.equalsIgnoreCase(partsSections[i]))
				section_to=i;
		}

		// Labels run from the lower bound up to but not including the upper one: from 10 and to 15
		// gives indices 10 to 14, five entries. So the labels include the lower bound while the
		// titles skip it.
		msection=new String[section_to-section_from];

		for(k=section_from,i=0;i<(section_to-section_from);i++)
		{	
			// Entries of the schedules part keep their label unchanged, while other parts get a
			// Section prefix. fromHtml followed by toString turns any markup or entities in the
			// label into plain text.
			if(part.equalsIgnoreCase("SCHEDULES"))
				msection[i]=Html.fromHtml(partsSections[k]).toString();
			else
				msection[i]=Html.fromHtml("Section "+partsSections[k]).toString();
			k++;
		}

		for(i=0;i<sectionTitle.length;i++)
		{
			Log.i("Section", ":"+msection[i]);
			Log.i("Section Title", ":"+sectionTitle[i]);
		}
	}

	

	// Inflates the options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.optmenu, menu);
		return true;
	}

	// To start corresponding activity according to the clicked menu option
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean status;

		switch (item.getItemId())
		{
		case R.id.texthome:
		{
			onBackPressed();
			status=true;
			break;
		}
		case R.id.textsetting:
		{
			Intent settingsActivity = new Intent(getBaseContext(),PreferencesActivity1.class);
			startActivity(settingsActivity);
			status=true;
			break;
		}
		case R.id.textsearch:
		{		
			Intent searchActivity = new Intent(getBaseContext(),SearchActivity.class);
			searchActivity.putExtra("selectedPart",part);
			searchActivity.putExtra("selectedPartTitle",partTitle);
			searchActivity.putExtra("selectedFromSection",fromSection);
			searchActivity.putExtra("selectedToSection",toSection);
			searchActivity.putExtra("activity","Sections");
			startActivity(searchActivity);
			finish();
			status=true;
			break;
		}
		case R.id.textfeed:
		{
			Intent mail = new Intent(android.content.Intent.ACTION_SEND);
			mail.setType("message/rfc822");
			mail.putExtra(android.content.Intent.EXTRA_SUBJECT," Feedback");
			mail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@example.com"});
			mail.putExtra(android.content.Intent.EXTRA_TEXT, "Type your feedback");
			startActivity(mail);
			status=true;
			break;
		}
		case R.id.textabout:
		{
			Intent aboutusActivity = new Intent(getBaseContext(),AboutUs.class);
			startActivity(aboutusActivity);
			status=true;
			break;
		}
		default:
			status= super.onOptionsItemSelected(item);
			break;
		}

		return status;
	}

	private ArrayList<GetSectionData> getSectionData() 
	{

		ArrayList<GetSectionData> results = new ArrayList<GetSectionData>();
		// Pairs label i with title i, so the list length is the title count; msection must hold at
		// least that many entries.
		for(int i=0;i<sectionTitle.length;i++)
		{
			GetSectionData sr1 = new GetSectionData();
			sr1.setSection(msection[i]);
			sr1.setSectionsTitle(sectionTitle[i]);
			results.add(sr1);
		}
		return results;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// The adapter is rebuilt on every resume. lv1 is already set because onCreate runs before
		// the first resume.
		ArrayList<GetSectionData> searchResults=getSectionData();
		lv1.setAdapter(new SectionAdapter(this,searchResults));
	}

	@Override
	public void onBackPressed() 
	{
		// The activity extra names the screen that opened this one and picks which screen back
		// leads to.
		if(activity.equalsIgnoreCase("CompaniesActReaderActivity"))	
		{
			Intent intent = new Intent(this,CompaniesActReaderActivity.class);
			startActivity(intent);
			finish();
		}
		else if(activity.equalsIgnoreCase("Chapters"))	 // when opened from the Chapters activity
		{
			Intent intent = new Intent(this,Chapters.class);
			intent.putExtra("selectedPart",part);
			intent.putExtra("selectedPartTitle",partTitle);
			intent.putExtra("selectedFromSection",fromSection);
			intent.putExtra("selectedToSection",toSection);
			intent.putExtra("activity","Sections");
			startActivity(intent);
			finish();
		}
		else if(activity.equalsIgnoreCase("SectionText") || activity.equalsIgnoreCase("SearchActivity"))
		{
			Intent intent = new Intent(this,CompaniesActReaderActivity.class);
			startActivity(intent);
			finish();
		}

	};

	private void showAd() 
	{
		RelativeLayout rootView=(RelativeLayout)findViewById(R.id.main1layout);
		
		myAdView=new AdView(this,AdSize.BANNER,"YOUR_AD_UNIT_ID");

		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Inserted as the root layout's first child, full width and as tall as the banner.
		rootView.addView(myAdView,0,layoutParams);
		
		AdRequest re=new AdRequest();
		re.setGender(AdRequest.Gender.FEMALE);
		myAdView.loadAd(re);	

	}

	/**
	 * Static, so these arrays are shared by every instance of this screen and hold whatever was
	 * loaded last.
	 */
	static String sectionTitle[],partsSections[],sectionTitleArray[];

	String msection[];

	String chapter,fromSection,toSection;	

	/**
	 * Indices of the lower and upper bound, found first in the titles array and then reused for
	 * the labels array.
	 */
	int section_from=0,section_to=0;

	ListView lv1;

	private AdView myAdView;
}
