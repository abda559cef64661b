/*
 * Joins cluster data and per-item collision state into one marker contract.
 */
package io.telnonor.lite.map.data.interfaces

interface IMarkerData : IClusterData, ICollisionData
