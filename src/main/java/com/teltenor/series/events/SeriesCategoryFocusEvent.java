/*
 * Carries no data, so only its type conveys the focus signal.
 */
package com.teltenor.series.events;

public class SeriesCategoryFocusEvent {
}
