/*
 * Holds one file-private integer code, usable only within this file.
 */
package com.renvitec.doctor.views.social

private const val REQUEST_CODE = 111
