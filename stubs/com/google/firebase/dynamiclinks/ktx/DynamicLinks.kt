/*
 * Stand-in for the firebase-dynamic-links-ktx module (not served): the Firebase.dynamicLinks
 * extension over the served FirebaseDynamicLinks class.
 */
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks get() = FirebaseDynamicLinks.getInstance()
