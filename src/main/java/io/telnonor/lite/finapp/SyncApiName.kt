/*
 * Maps each sync API to the event string that FinSyncApi matches on.
 */
package io.telnonor.lite.finapp

enum class SyncApiName(val apiName: String) {
    AppInfo("telnonorAppInfo")
}
