// Stand-in for the old ad SDK's banner view, which no registry serves: a plain empty View that
// the screens add to their layouts. It shows no ad and requests nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	/**
	 * Ignores the size and unit id, which the SDK uses.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
	}

	public void loadAd(AdRequest request)
	{
	}
}
