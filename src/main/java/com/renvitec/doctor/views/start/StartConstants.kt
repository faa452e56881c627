/*
 * Holds one private code constant that only this file can see.
 */
package com.renvitec.doctor.views.start

private const val START_CODE = 11
