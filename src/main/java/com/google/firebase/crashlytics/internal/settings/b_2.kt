/*
 * Plain HashMaps with no locking, and only c is atomic, so a and b stay inverses only if callers
 * update both together.
 */
package com.google.firebase.crashlytics.internal.settings

import java.util.concurrent.atomic.AtomicLong

/**
 * App helper under a shrunk name: the session pager's stable item ids (SessionElementAdapter):
 * key to id (a), id to key (b) and the last id handed out (c).
 */
class b_2 {
    val a: MutableMap<String, Long> = HashMap()
    val b: MutableMap<Long, String> = HashMap()
    val c = AtomicLong()
}
