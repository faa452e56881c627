/*
 * Declares an empty public class with no fields or methods.
 */
package com.renvitec.doctor.face.event;

public class Placeholder {
}
