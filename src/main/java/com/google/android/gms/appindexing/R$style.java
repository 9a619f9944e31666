/*
 * Declares one compile-time int constant identifying a theme style resource.
 */
package com.google.android.gms.appindexing;

public final class R$style
{
	public static final int Theme_IAPTheme = 2131427603;
}
