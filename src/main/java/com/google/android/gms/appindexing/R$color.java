/*
 * Declares named int identifiers for colour resources as static final constants. Because they are
 * compile-time constants, Java copies each value into any class that reads it, so changing a value
 * here affects a caller only after that caller is recompiled.
 */
package com.google.android.gms.appindexing;

public final class R$color
{
	public static final int common_signin_btn_text_dark = 2131558498;
	public static final int common_signin_btn_text_light = 2131558499;
	public static final int common_action_bar_splitter = 2131558419;
	public static final int common_signin_btn_default_background = 2131558424;
	/**
	 * Each text colour, dark or light, has four state entries: default, disabled, focused and
	 * pressed.
	 */
	public static final int common_signin_btn_dark_text_default = 2131558420;
	public static final int common_signin_btn_dark_text_disabled = 2131558421;
	public static final int common_signin_btn_dark_text_focused = 2131558422;
	public static final int common_signin_btn_dark_text_pressed = 2131558423;
	public static final int common_signin_btn_light_text_default = 2131558425;
	public static final int common_signin_btn_light_text_disabled = 2131558426;
	public static final int common_signin_btn_light_text_focused = 2131558427;
	public static final int common_signin_btn_light_text_pressed = 2131558428;
}
