/*
 * DayViewFacade with a public constructor, so that the calendar copy's decoration result (whose
 * library constructor is package-private) can extend it.
 */
package com.prolificinteractive.materialcalendarview;

public class DayViewFacadeBase extends DayViewFacade {
    public DayViewFacadeBase() {
    }
}
