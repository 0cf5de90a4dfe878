/*
 * Shows one section or schedule of the act, cut from the asset file text.txt, on a themed,
 * scrollable page with a banner ad and share and navigation menus. onResume rebuilds the whole
 * screen each time: it reads the intent extras, applies text size, font and theme colours from
 * preferences, and adds the body TextView plus any image and text pairs a schedule needs. It then
 * starts DataLoader, which shows a progress dialog and posts setSectionText to the UI thread to
 * fill those views. Tapping a schedule image opens SchedulesImage with an index. onPause detaches
 * drawables and removes the page's views, which the next onResume rebuilds.
 */
package com.tornero.kamal.companiesact;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class SectionText extends Activity implements OnClickListener {
	/**
	 * maintitle shows the section, subtitle its title and screenPath the path string; the share
	 * actions read maintitle, subtitle and sectiontext back from these views.
	 */
	TextView maintitle, subtitle, screenPath;
	/**
	 * Filled from intent extras in onResume. The value of activity names the launching screen and
	 * picks which other extras are read, how back behaves and whether search highlighting applies.
	 */
	String path, chapter, section, sectiontitle, searchString,part,partTitle,fromSection,toSection,activity;
	/**
	 * sectiontext is the section body. text2 to text8 hold the text shown after each schedule
	 * image and exist only for the schedules that need them.
	 */
	TextView sectiontext, text2, text3, text4, text5, text6, text7, text8;
	/**
	 * Scratch holders for schedule images; setSectionText assigns only img, img1 and img2 and
	 * reuses img for several views in turn.
	 */
	Drawable img,img1,img2,img3,img4,img5,img6,img7;
	/**
	 * Built with the activity, so runnables posted to it run on the UI thread; DataLoader relies
	 * on this to let setSectionText touch views.
	 */
	final Handler myHandler = new Handler();
	/**
	 * Schedule images in layout order; onClick tells them apart by identity and maps them to
	 * indexes 0 to 6.
	 */
	ImageView ivsch, ivsch2, ivsch3,ivsch4,ivsch5,ivsch6,ivsch7;
	/**
	 * Replaced on every onResume; show() always works on the current instance.
	 */
	ProgressDialog dialog;
	LinearLayout linearLayout;
	private AdView myAdView;
	ImageView ivShare;
	LinearLayout header;
	ScrollView textbg;
	/**
	 * The text last chosen in the share dialog, set just before sendIntent is called.
	 */
	String shareText;
	
	/**
	 * A launch from Sections or SchedulesImage goes back by starting Sections with the saved part
	 * and range extras. A search launch uses the default back behaviour. For any other activity
	 * value the press is consumed and the screen stays.
	 */
	@Override
	public void onBackPressed() {
		if((activity.equalsIgnoreCase("Sections")) || (activity.equalsIgnoreCase("SchedulesImage")))
		{
			Intent sectionsActivity = new Intent (this, Sections.class);
			sectionsActivity.putExtra("selectedPart", part);
			sectionsActivity.putExtra("selectedPartTitle", partTitle);
			sectionsActivity.putExtra("activity", "Sections");
			sectionsActivity.putExtra("selectedFromSection", fromSection);
			sectionsActivity.putExtra("selectedToSection", toSection);
			// Extras are keyed, so this second "activity" put replaces the "Sections" value above;
			// Sections receives "SectionText".
			sectionsActivity.putExtra("activity", "SectionText");
			startActivity(sectionsActivity);	
			// Finishing keeps this page off the stack under the newly started Sections screen.
			finish();
		}
		else if(activity.equalsIgnoreCase("SearchActivity"))
		{
			super.onBackPressed();
		}
	}
	
	/**
	 * Builds nothing here: onPause removes the page's views, so all setup lives in onResume to run
	 * again on each return.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Runs on every return, for example after the settings screen, so changed text size, font or
	 * theme take effect. The views must be added before DataLoader starts, since setSectionText
	 * fills the fields set here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Inflating a fresh layout replaces the tree that onPause emptied; showAd and every
		// findViewById below depend on this new tree.
		setContentView(R.layout.sectiontext);
		showAd();
		System.gc();
		Runtime.getRuntime().gc();
		// Extras come from the launching intent and are read again on each resume.
		Bundle data = getIntent().getExtras();
		path = data.getString("path");
		section = data.getString("section");
		sectiontitle = data.getString("sectiontitle");
		part = data.getString("selectedPart");
		activity = data.getString("activity");
		if(activity.equalsIgnoreCase("SearchActivity"))
		{
			searchString = data.getString("Searchstr");
		}
		// Only these launches carry the part title and section range, which back navigation and
		// onClick pass on.
		if((activity.equalsIgnoreCase("Sections")) || (activity.equalsIgnoreCase("SchedulesImage")))
		{
			partTitle = data.getString("selectedPartTitle");
			fromSection = data.getString("selectedFromSection");
			toSection = data.getString("selectedToSection");
		}
		screenPath = (TextView) findViewById(R.id.tv_path);
		maintitle = (TextView) findViewById(R.id.tv_maintitle);
		subtitle = (TextView) findViewById(R.id.tv_subtitle);
		ivShare = (ImageView) findViewById(R.id.iv_share);
		header = (LinearLayout) findViewById(R.id.headerbg);
		textbg=(ScrollView) findViewById(R.id.textbg);
		
		// Sends the current body text under both "sms_body" and EXTRA_TEXT, so messaging apps and
		// other plain-text receivers each find it; returning false leaves the touch unconsumed.
		ivShare.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				Intent shareIntent = new Intent(
						Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra("sms_body", sectiontext
						.getText().toString());
				shareIntent.putExtra(Intent.EXTRA_TEXT, sectiontext
						.getText().toString());
				startActivity(shareIntent);
				return false;
			}
		});
		
		// Each resume makes its own progress dialog; the loader started with it hides that one.
		dialog = new ProgressDialog(this);
		linearLayout = (LinearLayout) findViewById(R.id.data);
		sectiontext = new TextView(this);
		sectiontext.setId(5);
		Log.i("Section in onResume ", section);
		
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
		// Stored as an int with default 15; setTextSize treats the value as scaled pixels.
		float size = settings.getInt("tsize", 15);
		sectiontext.setTextSize(size);
		
		
		// An empty value keeps the default typeface; otherwise it is a file name under the assets
		// folder "fonts".
		String fonttype = settings.getString("font_type", "");
		if(!(fonttype.equalsIgnoreCase(""))){
			Log.i("font type path", ":"+fonttype);
			Typeface font = Typeface.createFromAsset(getAssets(),
			"fonts/"+fonttype);
			sectiontext.setTypeface(font);
		}
		
		
		Resources appResources = this.getBaseContext().getResources();
		TypedArray bgTypedArray = appResources
				.obtainTypedArray(R.array.background);
		TypedArray sectioncolors = appResources
				.obtainTypedArray(R.array.sectioncolors);
		TypedArray headercolors = appResources
				.obtainTypedArray(R.array.headercolors);
		TypedArray textPageHeader = appResources
				.obtainTypedArray(R.array.textpageHeader);
		TypedArray textPageBg = appResources
				.obtainTypedArray(R.array.textpagebg);

		// The theme is stored as a string index, default "0"; the same index selects an entry in
		// each typed array, so every array needs an item at that position.
		int bgIndex = Integer.parseInt(settings.getString("bgthemes", "0"));

		Drawable textpagebg = textPageBg.getDrawable(bgIndex);
		Drawable headerdrawable = textPageHeader.getDrawable(bgIndex);
		int sectionColor = sectioncolors.getColor(bgIndex, 0);
		int headerColor = headercolors.getColor(bgIndex, 0);
		// The drawables and colours are read before recycling, because a recycled TypedArray can
		// no longer be used.
		bgTypedArray.recycle();
		sectioncolors.recycle();
		headercolors.recycle();
		textPageHeader.recycle();
		textPageBg.recycle();

		// The body and the subtitle share the section colour; only the main title takes the header
		// colour.
		sectiontext.setTextColor(sectionColor);
		textbg.setBackgroundDrawable(textpagebg);
		header.setBackgroundDrawable(headerdrawable);
		maintitle.setTextColor(headerColor);
		subtitle.setTextColor(sectionColor);
		maintitle.setText(section);
		screenPath.setText(path);
		subtitle.setText(sectiontitle);
		
		if (section.equalsIgnoreCase("SCHEDULE I")) {
			text2 = new TextView(this);
			text3 = new TextView(this);
			text4 = new TextView(this);
			text5 = new TextView(this);
			text6 = new TextView(this);
			text7 = new TextView(this);
			text8 = new TextView(this);

			ivsch = new ImageView(this);
			ivsch2 = new ImageView(this);
			ivsch3 = new ImageView(this);
			ivsch4 = new ImageView(this);
			ivsch5 = new ImageView(this);
			ivsch6 = new ImageView(this);
			ivsch7 = new ImageView(this);

			ivsch.setId(6);

			ivsch.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text2.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			ivsch2.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text3.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			ivsch3.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text4.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			
			ivsch4.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text5.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			
			ivsch5.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text6.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			
			ivsch6.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text7.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			
			ivsch7.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text8.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			
			sectiontext.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			// The add order is the reading order; setSectionText puts the text marked text2 after
			// the first image, text3 after the second, and so on.
			linearLayout.addView(sectiontext);
			linearLayout.addView(ivsch);
			linearLayout.addView(text2);
			linearLayout.addView(ivsch2);
			linearLayout.addView(text3);
			linearLayout.addView(ivsch3);
			linearLayout.addView(text4);
			linearLayout.addView(ivsch4);
			linearLayout.addView(text5);
			linearLayout.addView(ivsch5);
			linearLayout.addView(text6);
			linearLayout.addView(ivsch6);
			linearLayout.addView(text7);
			linearLayout.addView(ivsch7);
			linearLayout.addView(text8);
			
			// The activity itself handles image taps; see onClick for how each view maps to an
			// image index.
			ivsch.setOnClickListener(this);
			ivsch2.setOnClickListener(this);
			ivsch3.setOnClickListener(this);
			ivsch4.setOnClickListener(this);
			ivsch5.setOnClickListener(this);
			ivsch6.setOnClickListener(this);
			ivsch7.setOnClickListener(this);


			// The extra text views copy the body's size, colour and font so the schedule reads as
			// one page.
			text2.setTextSize(size);
			text3.setTextSize(size);
			text4.setTextSize(size);
			text5.setTextSize(size);
			text6.setTextSize(size);
			text7.setTextSize(size);
			text8.setTextSize(size);
			text2.setTextColor(sectionColor);
			text3.setTextColor(sectionColor);
			text4.setTextColor(sectionColor);
			text5.setTextColor(sectionColor);
			text6.setTextColor(sectionColor);
			text7.setTextColor(sectionColor);
			text8.setTextColor(sectionColor);

			if(!(fonttype.equalsIgnoreCase(""))){
				Log.i("font type path", ":"+fonttype);
				Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/"+fonttype);
				text2.setTypeface(font);
				text3.setTypeface(font);
				text4.setTypeface(font);
				text5.setTypeface(font);
				text6.setTypeface(font);
				text7.setTypeface(font);
				text8.setTypeface(font);
			}
			
		} else if (section.equalsIgnoreCase("SCHEDULE IV")
				|| section.equalsIgnoreCase("SCHEDULE X")
				|| section.equalsIgnoreCase("SCHEDULE XII") 
				|| section.equalsIgnoreCase("SCHEDULE XIV")) {
			
			// Schedules IV, X, XII and XIV get one image and one following text view.
			text2 = new TextView(this);
			ivsch = new ImageView(this);
			ivsch.setId(6);
			ivsch.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text2.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));


			linearLayout.addView(sectiontext);
			linearLayout.addView(ivsch);
			linearLayout.addView(text2);
			
			ivsch.setOnClickListener(this);

			text2.setTextSize(size);
			text2.setTextColor(sectionColor);
			
			if(!(fonttype.equalsIgnoreCase(""))){
				Log.i("font type path", ":"+fonttype);
				Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/"+fonttype);
				text2.setTypeface(font);
			}
			
		} else if (section.equalsIgnoreCase("SCHEDULE VI") 
				|| section.equalsIgnoreCase("SCHEDULE XIII")) {
			// Schedules VI and XIII get three images, with text2, text3 and text4 following them
			// in turn.
			text2 = new TextView(this);
			text3 = new TextView(this);
			text4 = new TextView(this);
			ivsch = new ImageView(this);
			ivsch.setId(6);
			ivsch2 = new ImageView(this);
			ivsch3 = new ImageView(this);
			ivsch.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text2.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ivsch2.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text3.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			ivsch3.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 250));
			text4.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			linearLayout.addView(sectiontext);
			linearLayout.addView(ivsch);
			linearLayout.addView(text2);
			linearLayout.addView(ivsch2);
			linearLayout.addView(text3);
			linearLayout.addView(ivsch3);
			linearLayout.addView(text4);
			
			
			ivsch.setOnClickListener(this);
			ivsch2.setOnClickListener(this);
			ivsch3.setOnClickListener(this);

			text2.setTextSize(size);
			text2.setTextColor(sectionColor);
			text3.setTextSize(size);
			text3.setTextColor(sectionColor);
			text4.setTextSize(size);
			text4.setTextColor(sectionColor);
			
			if(!(fonttype.equalsIgnoreCase(""))){
				Log.i("font type path", ":"+fonttype);
				Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/"+fonttype);
				text2.setTypeface(font);
				text3.setTypeface(font);
				text4.setTypeface(font);
			}
		} else {
			
			// Any other section is the body alone.
			sectiontext.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			linearLayout.addView(sectiontext);
		}
		System.gc();
		Runtime.getRuntime().gc();
	
		// The Uri argument is an empty array; doInBackground never reads it.
		DataLoader loader = new DataLoader();
		loader.execute (new Uri[0]);
	
	}

	/**
	 * Ties a progress dialog to one load: it is shown before the work, and this task's own dialog
	 * is dismissed afterwards.
	 */
	private class DataLoader extends AsyncTask<Uri, Void, Void> {
		// The dialog of the resume that started this load, not that of a later resume.
		private final ProgressDialog loading = dialog;

		/**
		 * Runs on the UI thread inside execute(), right after the task is built, so the dialog
		 * field still holds the same dialog this task captured.
		 */
		@Override
		protected void onPreExecute() {
			show();
		}

		// Posts the text loading to the UI thread and keeps the progress dialog up for a second.
		@Override
		protected Void doInBackground(Uri... uri) {
			// The new thread only posts setSectionText to myHandler, so the asset read and all
			// view updates happen on the UI thread, not here.
			Thread t = new Thread(new Runnable() {
				public void run() {
					myHandler.post(new Runnable() {
						public void run() {
							setSectionText();
						}
					});

				}
			});

			t.start();
			try {
				// The one-second sleep keeps the dialog up. The posted text load is queued well
				// before onPostExecute, so the text is normally in place when the dialog goes.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * If onPause already dismissed this dialog, dismissing it again finds it not showing and
		 * does nothing.
		 */
		@Override
		protected void onPostExecute(Void result) {
			hide(loading);
		}
	}

	/**
	 * Loads the whole asset, slices out this section's body and any schedule parts by their marker
	 * strings, and sets them as HTML on the views onResume built. It must run on the UI thread and
	 * after onResume has created the views for this section.
	 */
	private void setSectionText() {
		AssetManager am = this.getAssets();
		int text2start, text2end, text3start, text3end, text4start, text4end, text5start,
		text5end, text6start, text6end, text7start, text7end, text8start, text8end;
		
		try {
			// The whole file is read into one buffer sized by available(), then decoded with the
			// platform default charset, UTF-8 on Android.
			InputStream is = am.open("text.txt");
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			String text = new String(buffer);
		
			// Markers wrap each body. For section "SCHEDULE VI" the body lies between "===SCHEDULE
			// VIstart" and "===SCHEDULE VIend".
			int start = text.indexOf("===" + section + "start");
			int end = text.indexOf("===" + section + "end");
			
			// This branch runs when either marker is found. The slice then needs both, with start
			// before end; when neither is found the body is cleared below.
			if (start != -1 || end != -1) {
				String result = text.substring(start, end);
				// The slice begins at the start marker itself, so the marker is removed here; the
				// end marker is already excluded by substring.
				String finalresult = result.replace("===" + section
						+ "start", "");
				// The search screen's chosen mode is read from the "companyActFile" preferences.
				SharedPreferences pref =getSharedPreferences("companyActFile",  MODE_PRIVATE);
				String searchopt = pref.getString("searchOpt", "");
				if(activity.equalsIgnoreCase("SearchActivity"))
				{
					String finalstrForSearch = Html.fromHtml(finalresult).toString();
					Log.i("searchOpt", ":"+searchopt);
					String strdata ="";
					// In title-search mode the body is shown plainly. With a searchOpt value other
					// than the two handled here, a search launch leaves the body without text.
					if(searchopt.equalsIgnoreCase("searchSubTitle"))
					{
						
						sectiontext.setText(Html.fromHtml(finalresult));
					}
					else if(searchopt.equalsIgnoreCase("serarchAllSectionContent")) 
					{
						// Splitting happens on the raw HTML at single spaces, so a word glued to a
						// tag, such as "<b>Company", does not start with the search string and is
						// not coloured.
						String StrArray[] = finalresult.split(" ");
						
						// Highlight words that begin with the search string
						for(int i=0;i<StrArray.length;i++)
						{
							
							Log.i(" Section Title Array", ":"+StrArray[i]);
							// The case-insensitive prefix test, for example: search "comp" and
							// token "Company," have lengths 4 and 8, and "Comp" matches, so the
							// token is wrapped. The token "accompany" does not match.
							if(searchString.length() <= StrArray[i].length() && 
									searchString.equalsIgnoreCase((String) StrArray[i].subSequence(0, searchString.length())))
							{
								
								// Replacing the token inside itself just wraps the whole token in
								// a red font tag. Every token, coloured or not, is prefixed by a
								// space, so the rebuilt text starts with one.
								strdata += " "+StrArray[i].replace(StrArray[i],"<font color=\"red\">"+StrArray[i]+ "</font>");
								
								
							}
							else
								strdata += " "+StrArray[i];
							
							
						}
						sectiontext.setText(Html.fromHtml(strdata));
					}
				}
				else
				{
					// Launches not from search show the section HTML unchanged.
					sectiontext.setText(Html.fromHtml(finalresult));
				}
				
				if (section.equalsIgnoreCase("SCHEDULE I")) {
					text2start = text.indexOf("===" + section + "text2start");
					text2end = text.indexOf("===" + section + "text2end");
					text3start = text.indexOf("===" + section + "text3start");
					text3end = text.indexOf("===" + section + "text3end");
					text4start = text.indexOf("===" + section + "text4start");
					text4end = text.indexOf("===" + section + "text4end");
					text5start = text.indexOf("===" + section + "text5start");
					text5end = text.indexOf("===" + section + "text5end");
					text6start = text.indexOf("===" + section + "text6start");
					text6end = text.indexOf("===" + section + "text6end");
					text7start = text.indexOf("===" + section + "text7start");
					text7end = text.indexOf("===" + section + "text7end");
					text8start = text.indexOf("===" + section + "text8start");
					text8end = text.indexOf("===" + section + "text8end");
					
					
					// Only the text2 markers are checked; all seven slices below need their start
					// and end markers present and in order.
					if (text2start != -1 || text2end != -1) {
						
						String text2result = text.substring(text2start, text2end);
						String text2finalresult = text2result.replace(
								"===" + section + "text2start", "");
						
						String text3result = text.substring(text3start, text3end);
						String text3finalresult = text3result.replace(
								"===" + section + "text3start", "");
						
						String text4result = text.substring(text4start, text4end);
						String text4finalresult = text4result.replace(
								"===" + section + "text4start", "");
						
						String text5result = text.substring(text5start, text5end);
						String text5finalresult = text5result.replace(
								"===" + section + "text5start", "");
						
						String text6result = text.substring(text6start, text6end);
						String text6finalresult = text6result.replace(
								"===" + section + "text6start", "");

						String text7result = text.substring(text7start, text7end);
						String text7finalresult = text7result.replace(
								"===" + section + "text7start", "");
						
						String text8result = text.substring(text8start, text8end);
						String text8finalresult = text8result.replace(
								"===" + section + "text8start", "");
						
						// Each image is fetched into img and set before img is reloaded. The order
						// of loads decides which picture each view shows.
						img = this.getBaseContext().getResources()
								.getDrawable(R.drawable.schl1_img1);
						ivsch.setVisibility(View.VISIBLE);
						ivsch2.setVisibility(View.VISIBLE);
						ivsch3.setVisibility(View.VISIBLE);
						ivsch4.setVisibility(View.VISIBLE);
						ivsch5.setVisibility(View.VISIBLE);
						ivsch6.setVisibility(View.VISIBLE);
						ivsch7.setVisibility(View.VISIBLE);
						text2.setVisibility(View.VISIBLE);
						text3.setVisibility(View.VISIBLE);
						text4.setVisibility(View.VISIBLE);
						text5.setVisibility(View.VISIBLE);
						text6.setVisibility(View.VISIBLE);
						text7.setVisibility(View.VISIBLE);
						text8.setVisibility(View.VISIBLE);
						
						ivsch.setImageDrawable(img);
						
						img = this.getBaseContext().getResources()
								.getDrawable(R.drawable.schl1_img2);
						
						ivsch2.setImageDrawable(img);
						text2.setText(Html.fromHtml(text2finalresult));
						
						img = this.getBaseContext().getResources()
						.getDrawable(R.drawable.schl1_img3);
						
						ivsch3.setImageDrawable(img);
						text3.setText(Html.fromHtml(text3finalresult));
						
						// img is not reloaded before this line, so ivsch4 gets the same Drawable
						// object as ivsch3.
						ivsch4.setImageDrawable(img);
						text4.setText(Html.fromHtml(text4finalresult));
						
						img = this.getBaseContext().getResources()
						.getDrawable(R.drawable.schl1_img2);
						
						ivsch5.setImageDrawable(img);
						text5.setText(Html.fromHtml(text5finalresult));
						
						img = this.getBaseContext().getResources()
						.getDrawable(R.drawable.sch1_img3);
						
						ivsch6.setImageDrawable(img);
						text6.setText(Html.fromHtml(text6finalresult));
						
						img = this.getBaseContext().getResources()
						.getDrawable(R.drawable.schl1_img7);
						
						ivsch7.setImageDrawable(img);
						text7.setText(Html.fromHtml(text7finalresult));
						
						text8.setText(Html.fromHtml(text8finalresult));
						
					}
				}
				
				else if(section.equalsIgnoreCase("SCHEDULE IV"))
				{
					
					// Schedules IV, X and XIV each fill one image and text2 from the text2
					// markers.
					text2start = text.indexOf("===" + section + "text2start");
					text2end = text.indexOf("===" + section + "text2end");
					
					if (text2start != -1 || text2end != -1) {
						
						String text2result = text.substring(text2start, text2end);
						String text2finalresult = text2result.replace(
								"===" + section + "text2start", "");
						
						Log.w("SCHEDULE IV Text2", text2finalresult);
						
						
						
						img = this.getBaseContext().getResources()
								.getDrawable(R.drawable.schl4_img1);
						ivsch.setVisibility(View.VISIBLE);
						text2.setVisibility(View.VISIBLE);
						
						ivsch.setImageDrawable(img);
						text2.setText(Html.fromHtml(text2finalresult));
						
					}
				}
				
				else if(section.equalsIgnoreCase("SCHEDULE VI")) 
				{
					
					text2start = text.indexOf("===" + section + "text2start");
					text2end = text.indexOf("===" + section + "text2end");
					text3start = text.indexOf("===" + section + "text3start");
					text3end = text.indexOf("===" + section + "text3end");
					text4start = text.indexOf("===" + section + "text4start");
					text4end = text.indexOf("===" + section + "text4end");
					
					if (text2start != -1 || text2end != -1) {
						
						String text2result = text.substring(text2start, text2end);
						String text2finalresult = text2result.replace(
								"===" + section + "text2start", "");
						
						String text3result = text.substring(text3start, text3end);
						String text3finalresult = text3result.replace(
								"===" + section + "text3start", "");
						
						String text4result = text.substring(text4start, text4end);
						String text4finalresult = text4result.replace(
								"===" + section + "text4start", "");
						
						img = this.getBaseContext().getResources()
								.getDrawable(R.drawable.schl6_img1);
						ivsch.setVisibility(View.VISIBLE);
						text2.setVisibility(View.VISIBLE);
						text3.setVisibility(View.VISIBLE);
						text4.setVisibility(View.VISIBLE);
						
						ivsch.setImageDrawable(img);
						text2.setText(Html.fromHtml(text2finalresult));
						
						img = this.getBaseContext().getResources()
						.getDrawable(R.drawable.schl6_img2);
						ivsch2.setImageDrawable(img);
						text3.setText(Html.fromHtml(text3finalresult));
						
						img = this.getBaseContext().getResources()
						.getDrawable(R.drawable.schl6_img3);
						ivsch3.setImageDrawable(img);
						text4.setText(Html.fromHtml(text4finalresult));
						
						
						
					}
				}
				
				else if(section.equalsIgnoreCase("SCHEDULE X"))
				{
					
					text2start = text.indexOf("===" + section + "text2start");
					text2end = text.indexOf("===" + section + "text2end");
					
					if (text2start != -1 || text2end != -1) {
						
						String text2result = text.substring(text2start, text2end);
						String text2finalresult = text2result.replace(
								"===" + section + "text2start", "");
						
						
						img = this.getBaseContext().getResources()
								.getDrawable(R.drawable.schl10_img1);
						ivsch.setVisibility(View.VISIBLE);
						text2.setVisibility(View.VISIBLE);
						
						ivsch.setImageDrawable(img);
						text2.setText(Html.fromHtml(text2finalresult));
						
						
					}
				}
				
				else if(section.equalsIgnoreCase("SCHEDULE XII"))
				{
						// Schedule XII reads no text markers: only its image is set, and text2
						// keeps no text.
						img = this.getBaseContext().getResources().getDrawable(R.drawable.schl12_img1);
						ivsch.setVisibility(View.VISIBLE);
						text2.setVisibility(View.VISIBLE);
						
						ivsch.setImageDrawable(img);
						
					
				}
				else if(section.equalsIgnoreCase("SCHEDULE XIII"))
				{
					
					// Schedules VI and XIII each fill three images and text2 to text4 from three
					// marker pairs.
					text2start = text.indexOf("===" + section + "text2start");
					text2end = text.indexOf("===" + section + "text2end");
					text3start = text.indexOf("===" + section + "text3start");
					text3end = text.indexOf("===" + section + "text3end");
					text4start = text.indexOf("===" + section + "text4start");
					text4end = text.indexOf("===" + section + "text4end");
					
					if (text2start != -1 || text2end != -1) {
						
						String text2result = text.substring(text2start, text2end);
						String text2finalresult = text2result.replace(
								"===" + section + "text2start", "");
						
						String text3result = text.substring(text3start, text3end);
						String text3finalresult = text3result.replace(
								"===" + section + "text3start", "");
						
						String text4result = text.substring(text4start, text4end);
						String text4finalresult = text4result.replace(
								"===" + section + "text4start", "");
						
						img = this.getBaseContext().getResources()
								.getDrawable(R.drawable.schl13_img1);
						ivsch.setVisibility(View.VISIBLE);
						text2.setVisibility(View.VISIBLE);
						text3.setVisibility(View.VISIBLE);
						text4.setVisibility(View.VISIBLE);
						
						ivsch.setImageDrawable(img);
						text2.setText(Html.fromHtml(text2finalresult));
						
						// Schedule XIII keeps its second and third images in img1 and img2 rather
						// than reusing img.
						img1 = this.getBaseContext().getResources()
						.getDrawable(R.drawable.schl13_img2);
						ivsch2.setImageDrawable(img1);
						text3.setText(Html.fromHtml(text3finalresult));
						
						img2= this.getBaseContext().getResources()
						.getDrawable(R.drawable.schl13_img3);
						ivsch3.setImageDrawable(img2);
						text4.setText(Html.fromHtml(text4finalresult));
					}
				}
				
				else if(section.equalsIgnoreCase("SCHEDULE XIV")) 
				{
					
					text2start = text.indexOf("===" + section + "text2start");
					text2end = text.indexOf("===" + section + "text2end");
					
					if (text2start != -1 || text2end != -1) {
						
						String text2result = text.substring(text2start, text2end);
						String text2finalresult = text2result.replace(
								"===" + section + "text2start", "");
						
						Log.w("SCHEDULE XIV Text2", text2finalresult);
						
						
						
						img = this.getBaseContext().getResources()
								.getDrawable(R.drawable.schl14_img1);
						ivsch.setVisibility(View.VISIBLE);
						text2.setVisibility(View.VISIBLE);
						
						ivsch.setImageDrawable(img);
						text2.setText(Html.fromHtml(text2finalresult));
						
					}
				}
			}
			else
			{
				// Neither body marker was found, so the page shows an empty body.
				sectiontext.setText("");
			}

		} catch (IOException ex) {
			// An asset that cannot be opened or read is only logged, leaving the views as onResume
			// built them.
			ex.printStackTrace();
		}
	}

	/**
	 * Works on the dialog field, which onResume sets before starting the loader.
	 */
	void show() {
		dialog.setMessage("Loading Records");
		dialog.show();
	}
	
	/**
	 * Reads the same slice as setSectionText and logs its plain-text form; no view changes.
	 */
	public void colorSearchText() {
		AssetManager am = this.getAssets();
		try {
			InputStream is = am.open("text.txt");
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			String text = new String(buffer);

			int start = text.indexOf("===" + section + "start");
			int end = text.indexOf("===" + section + "end");
			
			if (start != -1 || end != -1) {
				String result = text.substring(start, end);
				String finalresult = result.replace("===" + section
						+ "start", "");
				
				String finalstrForSearch = Html.fromHtml(finalresult).toString();
				Log.i("Contents", finalstrForSearch);
				
				
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Takes the dialog as an argument so each loader dismisses the one it captured.
	 */
	static void hide(ProgressDialog dialog) {
		dialog.dismiss();
	}

	/**
	 * Inflates the share and navigation menu; returning true shows it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.shareoptmenu, menu);
		return true;
	}

	/**
	 * Handled item ids return true; any other id goes to the default handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.texthome:
			Intent homeActivity = new Intent(this, CompaniesActReaderActivity.class);
			startActivity(homeActivity);
			finish();
			
			break;
		case R.id.textsetting:
			// This screen is not finished, so on return onResume rebuilds the page with the new
			// preferences.
			Intent settingsActivity = new Intent(getBaseContext(),
					PreferencesActivity1.class);
			startActivity(settingsActivity);
			
			break;
			
		case R.id.textsearch:
			Intent searchActivity = new Intent(getBaseContext(),
					SearchActivity.class);
			// Marks the search screen's launcher as SectionText.
			searchActivity.putExtra("activity", "SectionText");
			startActivity(searchActivity);
			break;
			
		case R.id.textfeed:
			final Intent mail_intent = new Intent(
					Intent.ACTION_SEND);
			// The email MIME type steers the chooser toward mail apps.
			mail_intent.setType("message/rfc822"); // setting
													// type
													// to email
			mail_intent.putExtra(
					android.content.Intent.EXTRA_SUBJECT,
					" Feedback");
			mail_intent
			.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			mail_intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					"Type your feedback");

			startActivity(mail_intent);
			break;
		case R.id.textabout:
			Intent aboutusActivity = new Intent(getBaseContext(),
					AboutUs.class);
			startActivity(aboutusActivity);
			break;
			
		case R.id.textshare:
			// This local dialog shadows the progress dialog field within this case.
			final Dialog dialog =new Dialog(this);
			// A title-less, cancelable dialog offers three share choices: title and subtitle, body
			// only, or title with body.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.selection);
			Button secTitle = (Button)dialog.findViewById(R.id.btn_secTitle);
			Button secContent = (Button)dialog.findViewById(R.id.btn_secContent);
			Button both = (Button)dialog.findViewById(R.id.btn_both);
			dialog.show();
			// Each button cancels the dialog before sending, so the chooser opens over this screen
			// alone.
			secTitle.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					shareText = maintitle.getText().toString()+"\n"+subtitle.getText().toString();
					Log.i("Section Title", shareText);
					dialog.cancel();
					sendIntent(shareText);
				}
			});
			
			secContent.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					shareText = sectiontext.getText().toString();
					Log.i("Section Title", shareText);
					dialog.cancel();
					sendIntent(shareText); 
				}
			});
			
			both.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					shareText = maintitle.getText().toString()+"\n"+sectiontext.getText().toString();
					Log.i("Section Title", shareText);
					dialog.cancel();
					sendIntent(shareText);
				}
			});
			
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	/**
	 * Puts the same text under both "sms_body" and EXTRA_TEXT, matching the touch share in
	 * onResume.
	 */
	private void sendIntent(String share)
	{
		Intent shareIntent = new Intent(
				Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra("sms_body",share);
		shareIntent.putExtra(Intent.EXTRA_TEXT, share);
		startActivity(shareIntent);
	}
	/**
	 * Opens SchedulesImage for the tapped schedule image and finishes this screen, passing on
	 * every navigation extra so that screen can return here.
	 */
	public void onClick(View v) {
		System.gc();
		Runtime.getRuntime().gc();

		Intent schedulesImageIntent = new Intent(this,
				SchedulesImage.class);
		// The image index is appended to the section, for example ivsch2 in "SCHEDULE VI" sends
		// "SCHEDULE VI1". A view that matches none of the fields adds no "Image" extra.
		if (v == ivsch)
			schedulesImageIntent.putExtra("Image", section+"0");
		else if(v==ivsch2)
			schedulesImageIntent.putExtra("Image", section+"1");
		else if(v==ivsch3)
			schedulesImageIntent.putExtra("Image", section+"2");
		else if(v==ivsch4)
			schedulesImageIntent.putExtra("Image", section+"3");
		else if(v==ivsch5)
			schedulesImageIntent.putExtra("Image", section+"4");
		else if(v==ivsch6)
			schedulesImageIntent.putExtra("Image", section+"5");
		else if(v==ivsch7)
			schedulesImageIntent.putExtra("Image", section+"6");

		// These extras let SchedulesImage start this page again with the same section and back
		// path.
		schedulesImageIntent.putExtra("path", path);
		schedulesImageIntent.putExtra("section", section);
		schedulesImageIntent.putExtra("sectiontitle", sectiontitle);
		schedulesImageIntent.putExtra("selectedPart", part);
		schedulesImageIntent.putExtra("selectedPartTitle", partTitle);
		schedulesImageIntent.putExtra("selectedFromSection", fromSection);
		schedulesImageIntent.putExtra("selectedToSection", toSection);
		schedulesImageIntent.putExtra("activity", "SectionText");

		startActivity(schedulesImageIntent);
		// Finishing means the return trip creates this page again and runs onResume from scratch.
		finish();

	}

	/**
	 * Runs before every navigation away, including to settings, search and SchedulesImage.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("SectionText", "onPause");
		// A load still running when the screen leaves must not keep its dialog on the old window;
		// onResume shows a new one for the new load.
		dialog.dismiss();
		// This empties the text page tree, so the next onResume must inflate and fill it again.
		unbindDrawables(findViewById(R.id.textbg));
		System.gc();
		
	}

	/**
	 * Repeats the unbinding from onPause for the tree present at this point.
	 */
	@Override
	protected void onDestroy() {
		Log.i("SectionText", "onDestroy");
		super.onDestroy();
		unbindDrawables(findViewById(R.id.textbg));
		System.gc();
	}

	/**
	 * Walks the tree depth first, clearing each background's callback so no drawable keeps a
	 * reference back to its view, then removes every child of each group.
	 */
	private void unbindDrawables(View view) {

		if (view.getBackground() != null) {

			view.getBackground().setCallback(null);

		}

		// Children are visited before removeAllViews; removing them inside the loop would shift
		// indexes and skip views.
		if (view instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				unbindDrawables(((ViewGroup) view).getChildAt(i));

			}

			((ViewGroup) view).removeAllViews();

		}
	}
	
	/**
	 * Builds a new banner on every resume, since setContentView replaced the previous tree along
	 * with the old AdView.
	 */
	private void showAd()
	{
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.main1layout);
		myAdView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID");
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Index 0 puts the banner first among the root layout's children, full width with wrapped
		// height.
		rootView.addView(myAdView, 0, rp);
		AdRequest re = new AdRequest();
		re.setGender(AdRequest.Gender.FEMALE);
		myAdView.loadAd(re);
	}

}
