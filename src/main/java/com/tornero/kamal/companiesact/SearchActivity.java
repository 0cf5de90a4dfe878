package com.tornero.kamal.companiesact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SearchActivity extends Activity{
   
	ImageView search;

	Button clear, cancel;

	EditText edittext;
	TextView result;
	ListView listview;
	Spinner spinner;
	String selected;
	String activity, part, partTitle, fromSection, toSection;
	ArrayList<String> path = new ArrayList<String>();
	String[] sectionPart;
	RelativeLayout mainLayout;
	String[] sectionNames;
	String[] sectionTitles;
	int textlength = 0;
	ArrayList<String> foundSections = new ArrayList<String>();
	ArrayList<String> foundTitles = new ArrayList<String>();
	String chapters = "";
	private AdView myAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.search);

		// searchSection and searchTitle are read as parallel arrays: the title at index i belongs
		// to the section at index i. Both searches depend on that pairing.
		sectionNames = getResources().getStringArray(R.array.searchSection);
		sectionTitles = getResources().getStringArray(R.array.searchTitle);

		/** Log for checking Array Size when activity Create ***/
		Log.i("SearchSection size in onCreate", ":" + sectionNames.length);
		Log.i("searchTitle size in onCreate", ":" + sectionTitles.length);

		search = (ImageView) findViewById(R.id.iv_search);
		clear = (Button) findViewById(R.id.btn_clear);
		cancel = (Button) findViewById(R.id.btn_cancel);
		edittext = (EditText) findViewById(R.id.et_search);
		listview = (ListView) findViewById(android.R.id.list);
		result = (TextView) findViewById(R.id.tv_result);
		result.setText("0 Result");
		
		/********** Showing Advertisement on Activity**********/
		
		showAd();

		mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);

		/********* retreiving parameters from calling activity *************/

		Bundle data = getIntent().getExtras();
		// The "activity" extra must be present. Both the check below and onBackPressed call
		// equalsIgnoreCase on it.
		activity = data.getString("activity");
		/*****
		 * if statement is applied for getting data bebause of when calling
		 * activity is Sections or Chapters it will pass the below parameters
		 * OtherWise not
		 *******/
		if (activity.equalsIgnoreCase("Sections")
				|| activity.equalsIgnoreCase("Chapters")) {
			part = data.getString("selectedPart");
			partTitle = data.getString("selectedPartTitle");
			fromSection = data.getString("selectedFromSection");
			toSection = data.getString("selectedToSection");
		}


		/*********** When main layout is pressed it will hide key board ************/
		mainLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// */*Hide key board when laout is clicked*/// 
				inputdisable();

			}
		});

		/*************** set spinner***************/
		spinner = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.searchItem,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		
		/*************when user touch spinner it will hide the key board*********/
		
		spinner.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//*Hide key board when laout is clicked*// 
				 inputdisable();
				// Returning false leaves the touch unconsumed, so the spinner still opens after
				// the keyboard is hidden.
				return false;
			}
		});

		/******set onItem click listener on listview reult i.e Section title***/
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				if (!path.isEmpty()) {
					path.clear();
				}
				// Walks searchPath in order until it reaches the clicked section. The last PART
				// entry, and the last Chapter entry seen after it, become the folders of the path.
				// At least one PART must come before the section, otherwise path.get(path.size() -
				// 1) has no element to read.
				for (int i = 0; i < sectionPart.length; i++) {
					if (foundSections.get(position).equalsIgnoreCase(
							sectionPart[i])) {
						break;
					} else if (!foundSections.get(position).equalsIgnoreCase(
							sectionPart[i])) {
						if (sectionPart[i].startsWith("PART")) {
							path.add(sectionPart[i]);
							chapters = "";
						}
						if (sectionPart[i].startsWith("Chapter")) {
							chapters = sectionPart[i];
						}
					}
				}
				/** Generating path to go in particular Section ****************************/
				String p = null;
				// With no chapter seen, the path has two levels. For example, "PART I" followed by
				// "Chapter II" gives "Companies Act 1956/PART I/CHAPTER II/" plus the section. The
				// chapter is upper-cased, but the part is used as written.
				if (chapters.equalsIgnoreCase("")) {
					p = "Companies Act 1956/"
							+ path.get(path.size() - 1) + "/"
							+ foundSections.get(position);
				} else if (!chapters.equalsIgnoreCase("")) {
					p = "Companies Act 1956/"
							+ path.get(path.size() - 1) + "/"
							+ chapters.toUpperCase() + "/"
							+ foundSections.get(position);
				}
				String section = foundSections.get(position);
				// foundTitles is indexed by the same position as foundSections, so both lists must
				// stay the same length and in the same order as the rows on screen.
				String sectiontitle = foundTitles.get(position);

				Intent i = new Intent(SearchActivity.this, SectionText.class);
				
				/*********Sending extra parameters to SectionText Activity****************/
				i.putExtra("path", p);
				i.putExtra("section", section);
				i.putExtra("sectiontitle", sectiontitle);
				// The raw search text goes along with the section so SectionText receives what was
				// searched.
				i.putExtra("Searchstr", edittext.getText().toString());
				i.putExtra("activity", "SearchActivity");
				startActivity(i);

			}
		});

		/***********************clear Edittext when clear button is clicked*************************/
		clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//*Hide key board when laout is clicked*// 
				inputdisable();
				//-----clear your EditText--------//
				edittext.setText("");
			}
		});

		/*******************On cancel button clicked***********************************************/
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();

			}
		});

		/***************when search button is pressed*********************************************/
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				inputdisable();
				/** create a Toast message for Error ****************************/
				Log.i("selected item", ":" + spinner.getSelectedItem());

				// Either check alone rejects an empty field, and the search only runs on non-empty
				// text.
				if ((edittext.getText().length() == 0)
						|| (edittext.getText().toString()
								.equalsIgnoreCase(""))) {
					Toast toast = Toast.makeText(SearchActivity.this,
							"Please Enter search text", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else {
					if (spinner.getSelectedItem().toString()
							.equalsIgnoreCase("All Section Content")) {
						searchAllSectionContent();
					}

					else if (spinner.getSelectedItem().toString()
							.equalsIgnoreCase("Section Title")) {

						searchSubTitle();
					}
				}
			}

			private void searchAllSectionContent() {

				
				/*************** Storing some parameter for future reference ************/
				SharedPreferences value = getSharedPreferences("companyActFile", MODE_PRIVATE);
				SharedPreferences.Editor editor = value.edit();
				// Records which search mode was last run under "searchOpt". commit writes
				// synchronously before the search starts.
				editor.putString("searchOpt", "serarchAllSectionContent");
				editor.commit();
				
				String searchStr = edittext.getText().toString();
				String upperCaseStr = searchStr.toUpperCase();
				String lowerCaseStr = searchStr.toLowerCase();
				// Pattern.quote makes regex characters in the user's text match literally, and
				// CASE_INSENSITIVE lets "act" match "Act".
				Pattern p = Pattern.compile(Pattern.quote(searchStr),
						Pattern.CASE_INSENSITIVE);

				Log.i("Entered String", searchStr);
				Log.i("upperCase String", upperCaseStr);
				Log.i("lowerCase String", lowerCaseStr);

				if (!foundSections.isEmpty()) {
					foundSections.clear();
				}
				if (!foundTitles.isEmpty()) {
					foundTitles.clear();
				}

				AssetManager assetManager = getAssets();

				try {
					List<String> myL = new ArrayList<String>();
					InputStream input = assetManager.open("text.txt");
					
					BufferedReader read = new BufferedReader(
							new InputStreamReader(input));

					
					  /**** Check whether a String is preset in text file ****/
					
					while (true) {
						String line = read.readLine();

						if (line == null) {
							break;
						} else if (line.contains("===SCHEDULE")) {
							break;
						}
						// Only marker lines ending in "start" are recorded. A matching line is
						// credited to the most recently recorded marker; marker lines are not
						// searched themselves.
						if (line.contains("===Section")) {
							if (line.endsWith("start")) {
								myL.add(line);
							}
						}
					
						else if (p.matcher(line).find()) {
							// the match belongs to the most recently started section
							int pos = myL.size() - 1;
							String newl = myL.get(pos);
							if (newl.endsWith("start")) {
								// Strips the first three characters and everything from "start"
								// onward. For a marker written "===Section 12start" this keeps
								// "Section 12".
								foundSections.add(newl.substring(3,
										newl.indexOf("start")));
							}
						}

					}
					input.close();

					/* remove Duplicate entry from Array of Sections */
					if (foundSections.size() > 0) {

						ArrayList<String> sortedSectionlist = new ArrayList<String>();
						sortedSectionlist
								.addAll(removeDuplicate(foundSections));

						foundSections.clear();
						foundTitles.clear();

						foundSections.addAll(sortedSectionlist);
						
					/******Arrays to store Sections, their titles and title positions*******/	
						
						ArrayList<String> SectionArray = new ArrayList<String>();
						ArrayList<String> SectionTitleArray = new ArrayList<String>();
						ArrayList<Integer> SectionTitlePosArray = new ArrayList<Integer>();

									/*********Run Loop for adding Data to New Array***********/
						for(int i=0; i<sectionNames.length;i++)
						{
							SectionArray.add(sectionNames[i]);
						}
						Log.i("Section array size", ":"+SectionArray.size());
						for(int j=0; j<sectionTitles.length;j++)
						{
							SectionTitleArray.add(sectionTitles[j]);
						}
						Log.i("SectionTitleArray array size", ":"+SectionTitleArray.size());
						
									/******* Finding position of Result in Section Array****/
						Log.i("Searched Section size", ":"+ foundSections.size());
						Log.i("Searched Section ", ":"+ foundSections);
						
						for(int k=0; k<foundSections.size();k++)
						{
						// Each name taken from text.txt must equal an entry in searchSection
						// exactly. The position found here is then used as an index into the title
						// array.
						int indexPos=	SectionArray.indexOf(foundSections.get(k));
						
						if(indexPos == -1)
						{
							Log.i("UNreched", ":"+ foundSections.get(k));
						}
						SectionTitlePosArray.add(SectionArray.indexOf(foundSections.get(k)));
						}
						Log.i("SectionTitlePosArray array size", ":"+SectionTitlePosArray.size());	
						Log.i("positions", ":"+SectionTitlePosArray);
						for(int l=0; l<SectionTitlePosArray.size();l++)
						{
							// A position of -1 from the lookup above would make this get throw.
							foundTitles.add(SectionTitleArray.get(SectionTitlePosArray.get(l)));
						}
						Log.i("Searched SectionTitle size", ":"+foundTitles.size());
						
						result.setText(String.valueOf(foundTitles.size()) + " Result");
						
						/** Setting results on listview with Adapter ******/
						listview.setAdapter(new MyCustomAdapter(foundSections,
								foundTitles)); //Sending Text and TextTitle
						listview.setVisibility(View.VISIBLE);
					} else {
						
					Log.i("Result", "No Match Found");
					result.setText("0 Result");
					listview.setAdapter(new MyCustomAdapter(foundSections, foundTitles));
					
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			private void searchSubTitle() {

				/*************** Storing some parameter for future reference ************/
				SharedPreferences value = getSharedPreferences("companyActFile", MODE_PRIVATE);
				SharedPreferences.Editor editor = value.edit();
				editor.putString("searchOpt", "searchSubTitle");
				editor.commit();
				textlength = edittext.getText().length();
				if (!foundSections.isEmpty()) {
					foundSections.clear();
				}
				if (!foundTitles.isEmpty()) {
					foundTitles.clear();
				}
				Log.i("EditText", ":" + edittext.getText().toString());
				for (int i = 0; i < sectionTitles.length; i++) {
					Log.i(" Section Title Array", ":" + sectionTitles[i]);
					// A prefix match that ignores case. Titles shorter than the typed text are
					// skipped so subSequence stays in range.
					if (textlength <= sectionTitles[i].length()) {
						if (edittext.getText().toString()
								.equalsIgnoreCase((String) sectionTitles[i].subSequence(
										0, textlength))) {
							foundTitles.add(sectionTitles[i]);
							foundSections.add(sectionNames[i]);
						}
					}
				}

				result.setText(String.valueOf(foundTitles.size()) + " Result");
				listview.setAdapter(new MyCustomAdapter(foundSections, foundTitles));
				listview.setVisibility(View.VISIBLE);
			}

			@SuppressWarnings("unused")
			private void searchTitle() {

				textlength = edittext.getText().length();
				foundSections.clear();
				foundTitles.clear();
				Log.i("EditText ", ":" + edittext.getText().toString());
				for (int i = 0; i < sectionNames.length; i++) {
					Log.i(" Section  Array", ":" + sectionNames[i]);
					if (textlength <= sectionNames[i].length()) {

						if (edittext.getText().toString()
								.equalsIgnoreCase((String) sectionNames[i].subSequence(
										0, textlength))) {
							foundSections.add(sectionNames[i]);
							foundTitles.add(sectionTitles[i]);
						}

					}
				}

				result.setText(String.valueOf(foundTitles.size()) + " Result");
				listview.setAdapter(new MyCustomAdapter(foundSections, foundTitles));
				listview.setVisibility(View.VISIBLE);
			}
		});
	}
	/************* Method to remove duplicate Section from Array of Section ************/
	private ArrayList<String> removeDuplicate(ArrayList<String> list) {
		ArrayList<String> list2 =new ArrayList<String>();
		// LinkedHashMap keeps the first-seen order of sections, so results stay in file order. The
		// counts are not used in the returned list.
		LinkedHashMap<String,Integer> hm= new LinkedHashMap<String,Integer>();
		for(String str:list){
			Integer count=hm.get(str);
			if(count == null){

				hm.put(str, 1);
			}
			else{
				count++;
				hm.put(str, count);
			}
		}
		Log.i("Map",":"+hm);
		for (Map.Entry<String, Integer> entry : hm.entrySet()) {
			list2.add(entry.getKey());
		}
		return list2;
		
	}

	/***************** Method for showing Advertisement ************************/
	private void showAd() {
		// Get the RelativeLayout Object.
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.mainlayout);
	
		// Create a adView.
	    myAdView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	
		// Attach the adView to RelativaLayout's previously added view.
	    RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(
	    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // Index 0 makes the ad the first child of the layout, ahead of the views inflated from the
	    // layout file.
	    rootView.addView(myAdView, 0, rLParams);
	
	    AdRequest re=new AdRequest();
	    re.setGender(AdRequest.Gender.FEMALE);
		
		// Initiate a generic request to load it with an ad.
	    myAdView.loadAd(re);

	}
	

	/******** Creating Option Menu ***************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.optmenu, menu);

		return true;
	}

	/********** Options Menu items and their Actions on selection ******************/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.texthome:
			
			Intent intent = new Intent(SearchActivity.this,
					CompaniesActReaderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();

			return true;
			
		case R.id.textsetting:
			
			Intent settingsActivity = new Intent(getBaseContext(),
					PreferencesActivity1.class);
			startActivity(settingsActivity);

			return true;
		case R.id.textsearch:

			return true;
			
		case R.id.textfeed:

			Intent mail = new Intent(Intent.ACTION_SEND);
			mail.setType("message/rfc822");
			mail.putExtra(Intent.EXTRA_SUBJECT, " Feedback"); // Add your
																// Subject
			mail.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@app.example" }); // type
																		// Your
																		// Mail
																		// Address
			mail.putExtra(Intent.EXTRA_TEXT, "Type your feedback"); // Enter Text
			startActivity(mail);
			return true;
			
		case R.id.textabout:
			
			Intent aboutusActivity = new Intent(getBaseContext(),
					AboutUs.class);
			startActivity(aboutusActivity);
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/***********************Hide key board ********************** */
	protected void inputdisable() {
		
		// =====Getting InputMethodManager Service to hiding Keyboard=//
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// =====Hide Key board=//
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
	}

	/*********** override on back press button of Mobile ****************/
	
	@Override
	public void onBackPressed() {

		// Recreates the calling screen instead of popping the back stack. The part and
		// section-range extras received in onCreate are passed back, so Sections and Chapters
		// reopen on the same range.
		if (activity.equalsIgnoreCase("CompaniesActReaderActivity")) {
			Intent intent = new Intent(SearchActivity.this,
					CompaniesActReaderActivity.class);
			startActivity(intent);
			finish();
		} else if (activity.equalsIgnoreCase("Sections")) {
			Intent intent = new Intent(SearchActivity.this, Sections.class);
			intent.putExtra("selectedPart", part);
			intent.putExtra("selectedPartTitle", partTitle);
			intent.putExtra("selectedFromSection", fromSection);
			intent.putExtra("selectedToSection", toSection);
			intent.putExtra("activity", "SearchActivity");
			startActivity(intent);
			finish();
		} else if (activity.equalsIgnoreCase("Chapters")) {
			Intent intent = new Intent(SearchActivity.this, Chapters.class);
			intent.putExtra("selectedPart", part);
			intent.putExtra("selectedPartTitle", partTitle);
			intent.putExtra("selectedFromSection", fromSection);
			intent.putExtra("selectedToSection", toSection);
			intent.putExtra("activity", "SearchActivity");
			startActivity(intent);
			finish();

		} else {
			// Any other caller name falls back to the normal back behaviour.
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		/****theme header background and section color*******/
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		Resources res = getBaseContext().getResources();
		TypedArray textPageH = res.obtainTypedArray(R.array.textpageHeader);
		TypedArray colorsS = res.obtainTypedArray(R.array.sectioncolors);
		String theme = prefs.getString("bgthemes", "0");
		// "bgthemes" holds a numeric string used as an index into the theme arrays, with "0" as
		// the default. A non-numeric value makes parseInt throw.
		int selectedTheme = Integer.parseInt(theme);
		int sectionColor = colorsS.getColor(selectedTheme, 0);

		// background image is set here.
		Drawable headerdrawable = textPageH.getDrawable(selectedTheme);
		textPageH.recycle();
		colorsS.recycle();

		mainLayout.setBackgroundDrawable(headerdrawable);

		// Section color is set here.
		result.setTextColor(sectionColor);

		// searchPath is loaded here, before the list can be clicked, because the item click
		// listener reads sectionPart.
		sectionPart = getResources().getStringArray(R.array.searchPath);
		// Rebuilding the adapter on resume shows the last results again with the current theme
		// colours, since rows only pick up colours when they are inflated.
		listview.setAdapter(new MyCustomAdapter(foundSections, foundTitles));

	}

	/***********CustomeAdapter for Adding Data to Listview ****************************/
	class MyCustomAdapter extends BaseAdapter {

		String[] rowSections;
		String[] rowTitles;

		MyCustomAdapter() {

		}

		MyCustomAdapter(String[] sections, String[] titles) {
			rowSections = sections;
			rowTitles = titles;

		}

		/**
		 * Copies the lists into arrays, so the rows shown do not change if the lists are later
		 * cleared. titles must have at least as many entries as sections.
		 */
		MyCustomAdapter(ArrayList<String> sections, ArrayList<String> titles) {
			rowSections = new String[sections.size()];
			rowTitles = new String[titles.size()];

			for (int i = 0; i < sections.size(); i++) {
				rowSections[i] = sections.get(i);
				rowTitles[i] = titles.get(i);
			}

		}

		@Override
		public int getCount() {

			return rowSections.length;
		}

		@Override
		public String getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			LayoutInflater mInflater = getLayoutInflater();

			/* if convert View is null Inflate Layout Else */

			if (convertView == null) {

				// Theme colours and background are applied only when a row is first inflated.
				// Recycled rows keep the colours they were given.
				convertView = mInflater.inflate(R.layout.rowlayout, null);

				holder = new ViewHolder();

				holder.textview = (TextView) convertView.findViewById(R.id.part);
				holder.textview2 = (TextView) convertView
						.findViewById(R.id.section);
				holder.bg = (LinearLayout) convertView.findViewById(R.id.rowbg);

				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(getBaseContext());
				Resources res = getBaseContext().getResources();
				TypedArray bgicon = res.obtainTypedArray(R.array.background);
				TypedArray colorsS = res.obtainTypedArray(R.array.sectioncolors);
				TypedArray colorsH = res.obtainTypedArray(R.array.headercolors);
				String theme = prefs.getString("bgthemes", "0");
				int selectedTheme = Integer.parseInt(theme);
				Drawable drawable = bgicon.getDrawable(selectedTheme);
				int sectionColor = colorsS.getColor(selectedTheme, 0);
				int headerColor = colorsH.getColor(selectedTheme, 0);
				bgicon.recycle();
				colorsS.recycle();
				colorsH.recycle();
				holder.textview.setTextColor(headerColor);
				holder.textview2.setTextColor(sectionColor);
				holder.bg.setBackgroundDrawable(drawable);

				convertView.setTag(holder);
			} else {
				// 	get holder back
				holder = (ViewHolder) convertView.getTag();
			}

			// Set the section and title texts on the row.
			holder.textview.setText(rowSections[position]);
			holder.textview2.setText(rowTitles[position]);

			return convertView;

		}

		class ViewHolder {
			TextView textview;
			TextView textview2;
			LinearLayout bg;

		}

	}
	
	/*********MyOnItemSelectedListener ***********/
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {

			Toast.makeText(parent.getContext(),
					"selected item " + parent.getItemAtPosition(pos).toString(),
					Toast.LENGTH_LONG).show();
			selected = parent.getItemAtPosition(pos).toString();
		}

		@Override
		public void onNothingSelected(AdapterView parent) {
			// Do nothing.
		}
	}

}
