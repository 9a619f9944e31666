/*
 * Maps names to int identifiers of string resources for consent answers, picture-saving and
 * calendar prompts, Google Play Services availability and update messages, Wear update notices and
 * sign-in display names. Each one is a static final compile-time constant, so a class that reads
 * it keeps its own copy, and a changed value here takes effect there only after that class is
 * recompiled. No two names in this class share a value.
 */
package com.google.android.gms.appindexing;

public final class R$string
{
	/**
	 * These are plain answer labels, kept apart from the Google Play Services entries below.
	 */
	public static final int accept = 2131230794;
	public static final int decline = 2131230801;
	public static final int store_picture_message = 2131230805;
	public static final int store_picture_title = 2131230806;
	/**
	 * Each setup situation (enable, install, update) has a title, a text and a button entry. Error
	 * situations such as invalid account, network error, failed sign-in and unsupported have only
	 * a title and a text.
	 */
	public static final int common_google_play_services_enable_button = 2131230744;
	public static final int common_google_play_services_enable_text = 2131230745;
	public static final int common_google_play_services_enable_title = 2131230746;
	public static final int common_google_play_services_install_button = 2131230748;
	/**
	 * The install text comes in separate phone and tablet variants, so picking one needs a
	 * device-type check that this class does not make.
	 */
	public static final int common_google_play_services_install_text_phone = 2131230749;
	public static final int common_google_play_services_install_text_tablet = 2131230750;
	public static final int common_google_play_services_install_title = 2131230751;
	public static final int common_google_play_services_invalid_account_text = 2131230752;
	public static final int common_google_play_services_invalid_account_title = 2131230753;
	public static final int common_google_play_services_network_error_text = 2131230755;
	public static final int common_google_play_services_network_error_title = 2131230756;
	public static final int common_google_play_services_sign_in_failed_text = 2131230759;
	public static final int common_google_play_services_sign_in_failed_title = 2131230760;
	public static final int common_google_play_services_unknown_issue = 2131230761;
	public static final int common_google_play_services_unsupported_text = 2131230762;
	public static final int common_google_play_services_unsupported_title = 2131230763;
	public static final int common_google_play_services_update_button = 2131230764;
	public static final int common_google_play_services_update_text = 2131230765;
	public static final int common_google_play_services_update_title = 2131230766;
	public static final int common_android_wear_notification_needs_update_text = 2131230740;
	public static final int common_android_wear_update_text = 2131230741;
	public static final int common_android_wear_update_title = 2131230742;
	public static final int common_google_play_services_api_unavailable_text = 2131230743;
	public static final int common_google_play_services_notification_ticker = 2131230758;
	public static final int common_google_play_services_notification_needs_update_title = 2131230757;
	public static final int common_google_play_services_updating_text = 2131230767;
	public static final int common_google_play_services_updating_title = 2131230768;
	public static final int common_open_on_phone = 2131230769;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131230747;
	public static final int common_google_play_services_needs_enabling_title = 2131230754;
	/**
	 * The two sign-in provider display names are separate identifiers.
	 */
	public static final int auth_google_play_services_client_facebook_display_name = 2131230796;
	public static final int auth_google_play_services_client_google_display_name = 2131230797;
	public static final int create_calendar_message = 2131230799;
	public static final int create_calendar_title = 2131230800;
}
