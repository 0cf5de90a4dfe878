/*
 * Feeds a list view with one row per GetSectionData entry, showing its section label above its
 * title. Rows are inflated from rowlayout and styled only once, when they are inflated, with the
 * background and text colors chosen by the stored theme index. Recycled rows keep that styling and
 * only get new text through the ViewHolder tagged onto them.
 */
package com.tornero.kamal.companiesact;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SectionAdapter extends BaseAdapter
{
	Context context;
	/**
	 * Backing list, held by reference; a row position indexes straight into it.
	 */
	private ArrayList<GetSectionData> searchArrayList;
	private LayoutInflater mInflater;

	public SectionAdapter(Context context,ArrayList<GetSectionData> results)
	{
		searchArrayList = results;
		mInflater = LayoutInflater.from(context);
		this.context=context;

	}

	@Override
	public int getCount()
	{
		return searchArrayList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return searchArrayList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder=null;

		// Only freshly inflated rows are styled here; a recycled view already carries its holder
		// and the theme that was current when it was created.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.rowlayout, null);

			holder = new ViewHolder();

			holder.part=(TextView)convertView.findViewById(R.id.part);
			holder.section=(TextView)convertView.findViewById(R.id.section);
			holder.bg=(LinearLayout)convertView.findViewById(R.id.rowbg);

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Resources res=context.getResources();
			TypedArray bgicon=res.obtainTypedArray(R.array.background);
			TypedArray colorsS=res.obtainTypedArray(R.array.sectioncolors);
			TypedArray colorsH=res.obtainTypedArray(R.array.headercolors);
			// The theme is stored as a string and parsed into one index used for all three typed
			// arrays, so each array needs an entry at that index; a non-numeric value makes
			// parseInt throw, and a missing color falls back to 0.
			String theme = prefs.getString("bgthemes", "0");
			int selectedTheme=Integer.parseInt(theme);
			Drawable drawable=bgicon.getDrawable(selectedTheme);
			int sectionColor=colorsS.getColor(selectedTheme, 0);
			int headerColor=colorsH.getColor(selectedTheme, 0);
			// The typed arrays are recycled once their values have been read, as the resource API
			// requires.
			bgicon.recycle();
			colorsS.recycle();
			colorsH.recycle();
			holder.part.setTextColor(headerColor);
			holder.section.setTextColor(sectionColor);

			holder.bg.setBackgroundDrawable(drawable);

			convertView.setTag(holder); 
		}
		else 
			holder=(ViewHolder)convertView.getTag();

		// The part view shows the entry's section label and the section view shows its title.
		holder.part.setText(searchArrayList.get(position).getSection());

		holder.section.setText(searchArrayList.get(position).getSectionsTitle());

		return convertView;
	}


	static class ViewHolder
	{
		TextView part,section;
		LinearLayout bg;
	}

}
