/*
 * Lists the analytics events the app can log, each with its lowercase, underscore-separated event
 * name. They are grouped into session, account, password reset, deck and card browsing, video and
 * purchase events.
 */
package com.zendavia.ati.lib.analytics

enum class Event(val event: String) {
    LOG_OUT_SUCCESS("log_out_success"),
    PASSWORD_CHANGED("password_changed"),

    ACCOUNT_CREATED("account_created"),
    ACCOUNT_SIGN_IN("account_sign_in"),
    ACCOUNT_UPDATED("account_updated"),

    PASSWORD_RESET_SENT("password_reset_sent"),
    RESET_CODE_SUCCESS("reset_code_success"),
    RESET_CODE_FAIL("reset_code_fail"),
    NEW_PASSWORD_SUBMITTED("new_password_submitted"),

    FREE_DECK_SELECTED("free_deck_selected"),
    PAID_DECK_SELECTED("paid_deck_selected"),
    BUNDLE_SELECTED("bundle_selected"),
    CARD_VIEWED("card_viewed"),

    VIDEO_SELECTED("video_selected"),
    VIDEO_PLAYED("video_played"),

    DECK_PURCHASE_COMPLETED("deck_purchase_completed"),
    BUNDLE_PURCHASE_COMPLETED("bundle_purchase_completed");
}
