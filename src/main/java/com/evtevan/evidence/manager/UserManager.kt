/*
 * An empty singleton with no state or members.
 */
package com.evtevan.evidence.manager

object UserManager
