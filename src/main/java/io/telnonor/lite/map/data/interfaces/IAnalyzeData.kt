/*
 * Requires implementers to expose a mutable string named from.
 */
package io.telnonor.lite.map.data.interfaces

interface IAnalyzeData {
  var from: String
}
