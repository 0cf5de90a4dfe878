// Stand-in for the old ad SDK's ad request, which no registry serves; it takes the gender it is
// given and sends nothing.
package com.google.ads;

public class AdRequest
{
	public enum Gender { FEMALE }

	/**
	 * Discards the gender, which the SDK's request keeps.
	 */
	public void setGender(Gender gender)
	{
	}
}
