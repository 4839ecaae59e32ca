/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.caltetix.schoolbus.util;

public abstract class AbstractPlaceholderA {}
