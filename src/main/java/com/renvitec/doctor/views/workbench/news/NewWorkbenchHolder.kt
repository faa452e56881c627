/*
 * An empty singleton object with no members, state or behaviour.
 */
package com.renvitec.doctor.views.workbench.news

object NewWorkbenchHolder
