/*
 * Shows one full-screen schedule image and, when the user goes back, reopens the SectionText
 * screen with the same navigation details. onCreate reads the intent extras and takes an array
 * index from the last character of the image name. onResume then picks the image array named by
 * the section and decodes that entry into the ImageView. A back press clears the view tree, frees
 * the shown bitmap and runs DataLoader, whose onPostExecute starts SectionText and finishes this
 * screen.
 */
package com.tornero.kamal.companiesact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SchedulesImage extends Activity {
	ProgressDialog dialog;
	/**
	 * These fields hold the caller's extras so that DataLoader can send them back to SectionText;
	 * the part and section-range fields stay null unless the caller was SectionText.
	 */
	String path, section, sectiontitle, activity,partTitle,part,
	fromSection, toSection;
	String image;
	private int index; 
	ImageView scheduleimage;
	 /**
	  * Each array is indexed by the digit taken from the image name, so that digit must fall
	  * inside the matching array's length, or onResume fails with an index error.
	  */
	 private int [] sch1_images = { R.drawable.sch1_img1, R.drawable.sch1_img2,  
			 R.drawable.sch1_img3, R.drawable.sch1_img3, R.drawable.sch1_img2, R.drawable.sch1_img3, R.drawable.sch1_img7
	 };
	 
	private int [] sch4_images = { R.drawable.sch4_img1
	 };
	 
	private int [] sch6_images = { R.drawable.sch6_img1,R.drawable.sch6_img2,R.drawable.sch6_img3
	 };
	
	private int [] sch10_images = { R.drawable.sch10_img1
	 };
	
	private int [] sch12_images = { R.drawable.sch12_img1
	 };
	
	private int [] sch13_images = { R.drawable.sch13_img1, R.drawable.sch13_img2, R.drawable.sch13_img3
	 };
	
	private int [] sch14_images = { R.drawable.sch14_img1
	 };
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.gc();
		Runtime.getRuntime().gc();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedulesimage);
		Bundle data = getIntent().getExtras();
		image=data.getString("Image");
		path=data.getString("path");
		section=data.getString("section");
		sectiontitle=data.getString("sectiontitle");
		activity=data.getString("activity");
		// Only SectionText passes the part and section-range extras, and these values are kept for
		// the return trip to that screen.
		if (activity.equalsIgnoreCase("SectionText")) {
			part=data.getString("selectedPart");
			partTitle=data.getString("selectedPartTitle");
			fromSection=data.getString("selectedFromSection");
			toSection=data.getString("selectedToSection");
		}
		Log.i("string Length ",":"+image.length()); // This is used for last index of the given string.
		Log.i("Substring ",image.substring(image.length()-1));
		// Only the final character is parsed, so a name ending in "2" gives index 2, which is the
		// third entry of the section's array. A name ending in "12" also gives 2, and a name
		// ending in a non-digit throws NumberFormatException.
		index=Integer.parseInt(image.substring(image.length()-1));
		Log.i("Index", ":"+index);
		dialog = new ProgressDialog(this);
		scheduleimage=(ImageView) findViewById(R.id.iv5_methodOfNote);
		imageRecycle();
		
	}
	
	/**
	 * Frees the bitmap the view currently shows. Nothing happens when the drawable is null or is
	 * not a BitmapDrawable, because instanceof is false in both cases.
	 */
	private void imageRecycle() {
		Drawable drawable = scheduleimage.getDrawable();
		if (drawable instanceof BitmapDrawable) {
		    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
		    Bitmap bitmap = bitmapDrawable.getBitmap();
		    bitmap.recycle();
		}		
	}
	
	/**  Shows the schedule image chosen by the selected section and the index taken from the image name.
	 */
	@Override
	protected void onResume() {
		System.gc();
		Runtime.getRuntime().gc();
		super.onResume();
		// Names must match exactly apart from case. An unmatched section leaves the view with its
		// layout image. Each image is decoded into a bitmap of this screen's own, which
		// imageRecycle may free; the one that Resources keeps for later openings stays whole.
		if (section.equalsIgnoreCase("SCHEDULE I")) {
			scheduleimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), sch1_images[index]));
		} else if (section.equalsIgnoreCase("SCHEDULE IV")) {
			scheduleimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), sch4_images[index]));
		} else if (section.equalsIgnoreCase("SCHEDULE VI")) {
			scheduleimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), sch6_images[index]));
		} else if (section.equalsIgnoreCase("SCHEDULE X")) {
			scheduleimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), sch10_images[index]));
		} else if (section.equalsIgnoreCase("SCHEDULE XIII")) {
			scheduleimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), sch13_images[index]));
		} else if (section.equalsIgnoreCase("SCHEDULE XIV")) {
			scheduleimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), sch14_images[index]));
		} else if (section.equalsIgnoreCase("SCHEDULE XII")) {
			scheduleimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), sch12_images[index]));
		}

	}
	/**
	 * The DataLoader started here is what opens SectionText. The view tree is cleared and the
	 * bitmap freed first, so no image memory stays held when the next screen is created.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		unbindDrawables(findViewById(R.id.imageId));
		imageRecycle();
		System.gc();
		new DataLoader().execute();	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.imageId));
	    System.gc();
	}
	/**
	 * Walks the tree depth-first. It detaches each background's callback, then removes a group's
	 * children only after every child has been visited, so no subtree is skipped. The view passed
	 * in must not be null.
	 */
	private void unbindDrawables(View view) {
		  if (view.getBackground() != null) {
		  view.getBackground().setCallback(null);
		  }
		  if (view instanceof ViewGroup) {
		  for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		   unbindDrawables(((ViewGroup) view).getChildAt(i));
		  }
		   ((ViewGroup) view).removeAllViews();
		  }
		 }
	public void hide() {
		dialog.dismiss();
	}

	public void show() {
		dialog.setMessage("Loading Records");
		dialog.show();
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread, so the dialog calls and the
	 * startActivity call are made on that thread.
	 */
	class DataLoader extends AsyncTask<Void, Void, Void> {
		// Run On The UI Thread BEFORE The Background Thread Is Initiated
		@Override
		protected void onPreExecute() {
			show(); // Show Progress Dialog
		}

		@Override
		protected Void doInBackground(Void... params) {

			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			hide();
			// The activity extra is set to "SchedulesImage" so SectionText can tell which screen
			// sent it back.
			Intent i = new Intent(SchedulesImage.this, SectionText.class);
			i.putExtra("path", path);
			i.putExtra("section", section);
			i.putExtra("sectiontitle", sectiontitle);
			i.putExtra("selectedPart", part);
			i.putExtra("selectedPartTitle", partTitle);
			i.putExtra("selectedFromSection", fromSection);
			i.putExtra("selectedToSection", toSection);
			i.putExtra("activity","SchedulesImage");
			startActivity(i);
			finish();
		}
	}

}
