/*
 * Holds one mutable boolean, false until set, in an object that can be shared and changed by
 * reference.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

public class FlagContainer {
    public boolean flag;
}
