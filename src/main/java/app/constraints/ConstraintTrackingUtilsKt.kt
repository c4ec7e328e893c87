package app.constraints

import androidx.work.c_2.a_2
import androidx.work.impl.utils.futures.c_2
import g4.k_2

val TAG: String = k_2.i("ConstraintTrkngWrkr")

/**
 * Reading either property completes the future, so a second read, or a read of both, returns
 * false.
 */
val c_2<a_2>.isSuccess: Boolean
    get() {
        return isSuccessResult
    }

val c_2<a_2>.isFailure: Boolean
    get() {
        return isFailureResult
    }

// Completes the future with a_2.a(); true if the value was set
private val c_2<a_2>.isSuccessResult: Boolean
    get() = p(a_2.a())

// Completes the future with a_2.b(); true if the value was set
private val c_2<a_2>.isFailureResult: Boolean
    get() = p(a_2.b())
