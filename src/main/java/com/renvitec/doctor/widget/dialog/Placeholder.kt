package com.renvitec.doctor.widget.dialog

/**
 * This class is empty and has no members.
 */
class Placeholder
