// Stand-in for Firebase Remote Config KTX (firebase-config-ktx): the `Firebase.remoteConfig`
// extension property (Java: RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE)) and the
// `remoteConfigSettings { }` builder. Both work on the one FirebaseRemoteConfig stand-in.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/** The same instance as FirebaseRemoteConfig.getInstance(). */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
