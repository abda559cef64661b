package io.telnonor.lite.map.operate

/**
 * Marks the activity that hosts the map home page and the fragment navigation stack.
 */
interface IMainActivity
