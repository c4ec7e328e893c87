package com.torvovik.yoto.v2link

import navigation.NavigationViewModel

/*
 * What the safety advice asks of the shell's NavigationViewModel, in the terms of its public
 * members: next from the safety advice is the end of the link step, the library home, where the
 * link page sends a signed-in user (V2PairMyPhoneFragment.proceedAfterPairing).
 */

fun NavigationViewModel.navigateNext() = goHome()
