/*
 * Declares an empty abstract class with no members and no behavior.
 */
package com.caltetix.schoolbus.activities.tripdetails;

public abstract class TripDetailsBase {
}
