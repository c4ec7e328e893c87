package com.torvovik.yoto.creator

import navigation.NavigationViewModel

/*
 * What the creator asks of the shell's NavigationViewModel, in the terms of its public members:
 * the creator brings its own header, so the shell's toolbar hides; the bottom tabs show again (a
 * screen before may have hidden them); forward from the creator is the library home.
 */

fun NavigationViewModel.prepare() = hideToolbar()

fun NavigationViewModel.refresh() = showBottomNavigation()

fun NavigationViewModel.navigateForward() = goHome()
