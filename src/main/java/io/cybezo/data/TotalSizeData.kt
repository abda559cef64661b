/*
 * Holds a total size that code outside this class can read but not assign.
 */
package io.cybezo.data

import java.io.Serializable

class TotalSizeData : Serializable {
  var totalSize = 0
    private set
}
