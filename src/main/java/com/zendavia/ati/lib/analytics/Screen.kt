/*
 * Lists the screens reported to analytics, each with its screen name string. Every name is
 * lowercase with underscores except WELCOME, which is the capitalised "Welcome".
 */
package com.zendavia.ati.lib.analytics

enum class Screen(val screen: String) {

    WELCOME("Welcome"),
    SIGN_UP("sign_up"),
    SIGN_IN("sign_in"),
    FORGOT_PASSWORD("forgot_password"),
    RESET_PASSWORD_CODE("reset_password_code"),
    RESST_PASSWORD_NEW("reset_password_new"),

    ACCOUNT("account"),
    CHANGE_PASSWORD("change_password"),

    HOME("home"),
    DECK_SELECTION("deck_selection"),
    FREE_DECK_PREVIEW("free_deck_preview"),
    PAID_DECK_PREVIEW("paid_deck_preview"),
    BUNDLE_PREVIEW("bundle_preview"),
    CARD("card"),

    VIDEO_FEED("video_feed"),
    VIDEO("video"),

    IAP_CONFIRM("iap_confirm")
}
