/*
 * Ad formats reported to listeners and requested when creating ads.
 */
package io.telnonor.lite.ad

enum class ADType(name: String) {
    REWARD("REWARD"),
    INTERS("INTERS"),
    APPOPEN("APPOPEN"),
    BANNER("BANNER")
}
