package io.telnonor.lite.common.data

/**
 * The administrative-area data of one country, as ConfigService.getBoundariesByCountry answers it
 * from /countries/{code}.json. No caller reads its fields yet.
 */
class CountryBoundaries
