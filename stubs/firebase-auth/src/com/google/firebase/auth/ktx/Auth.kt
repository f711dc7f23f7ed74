// Stand-in for Firebase Auth (com.google.firebase:firebase-auth-ktx is not served here): the
// `Firebase.auth` extension.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

/** The FirebaseAuth instance of the default FirebaseApp. */
val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
