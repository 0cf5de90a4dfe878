// Stand-in for the old ad SDK's banner size, which no registry serves; it only names BANNER.
package com.google.ads;

public class AdSize
{
	/**
	 * Has no dimensions, unlike the SDK's 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
