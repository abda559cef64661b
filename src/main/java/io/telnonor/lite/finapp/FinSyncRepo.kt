/*
 * An internal MainRepository subclass that FinSyncApi uses to get the API server URL.
 */
package io.telnonor.lite.finapp

import io.cybezo.core.net.http.MainRepository

internal class FinSyncRepo : MainRepository()
