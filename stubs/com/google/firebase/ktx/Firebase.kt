// Stand-in for Firebase KTX (firebase-common-ktx): the `Firebase` object that the KTX extension
// properties (Firebase.remoteConfig, Firebase.functions) hang off. Java sees it as
// Firebase.INSTANCE.
package com.google.firebase.ktx

object Firebase
