/*
 * Each constant carries its string in cmd, which can differ from the constant name; ONADSHOW, for
 * example, is AD_SHOW_SUCCESS.
 */
package io.telnonor.lite.webloader

// native call web function JavaScript command
enum class N2T_CMD(val cmd: String) {
    SHARECALLBACK("shareCallback"),
    ONADLOAD("AD_LOAD"),
    ONADLOADFAIL("AD_LOAD_FAIL"),
    ONADSHOW("AD_SHOW_SUCCESS"),
    ONADSHOWFAIL("AD_SHOW_FAIL"),
    ONADHIDE("AD_HIDE"),
    ONADERROR("AD_ERROR"),
    ONADCLICK("AD_CLICK")
}
