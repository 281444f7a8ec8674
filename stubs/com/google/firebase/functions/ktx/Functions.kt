// Stand-in for Firebase Cloud Functions KTX (firebase-functions-ktx): the `Firebase.functions`
// extension property (Java: FunctionsKt.getFunctions(Firebase.INSTANCE)).
package com.google.firebase.functions.ktx

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase

/** The same instance as FirebaseFunctions.getInstance(). */
val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.getInstance()
