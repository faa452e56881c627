/*
 * Declares an exception type with no message or cause of its own.
 */
package com.renvitec.tools.permission

class InlineRequestPermissionException : Exception()
