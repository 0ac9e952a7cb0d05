/*
 * Models a response with a settings payload, a message and a status code. The nested Data holds
 * the settings, and every field defaults to null, so a key missing from the source simply leaves
 * its field null. All fields but one are nullable Strings; daily_reward_string is a nullable list.
 */
package com.app.storytimeai.dashboard

/**
 * The three outer fields have no defaults and cannot be null, so all three must be supplied to
 * build an instance.
 */
data class DynamicValuesModel(
  val `data`: Data,
  val message: String,
  val statusCode: Int
){
  /**
   * Values are stored as text, so a caller that needs a number must parse it and handle both null
   * and unparsable text.
   */
  data class Data(
    val ANDROID_UPDATE: String? = null,
    val ANDROID_VERSION: String? = null,
    val IOS_UPDATE: String? = null,
    val IOS_VERSION: String? = null,
    val credit_expire: String? = null,
    val extra_long_redraw: String? = null,
    val extra_long_video: String? = null,
    val initial_credits: String? = null,
    val initial_credits_alphabet: String? = null,
    val long_redraw: String? = null,
    val long_video: String? = null,
    val low_credits_value: String? = null,
    val maximum_profiles: String? = null,
    val notification_count: String? = null,
    val redraw_credit: String? = null,
    val referee_credits_month: String? = null,
    val referee_credits_year: String? = null,
    val referrer_credits_month: String? = null,
    val referrer_credits_year: String? = null,
    val standard_redraw: String? = null,
    val standard_video: String? = null,
    val standard_story: String? = null,
    val long_story: String? = null,
    val extra_long_story: String? = null,
    val daily_reward: String? = null,
    val bonus_credit: String? = null,
    val weekly_credit: String? = null,
    val daily_reward_string: ArrayList<String>? = null,
    val milestone_count: String? = null,
    val inactivity_time: String? = null,
    val public_library_approved_book_credits: String? = null,
    val public_library_approved_video_credits: String? = null,
    val profile_createdAt: String? = null,
  )
}
