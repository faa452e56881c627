/*
 * Declares another class with no members, state or behaviour.
 */
package com.renvitec.doctor.mvvm.view.web

class WebEmptyMarkerTwo
