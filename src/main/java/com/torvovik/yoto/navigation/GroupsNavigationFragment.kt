/*
 * Hosts the groups flow in a fragment whose whole view is Compose content. The composable creates
 * a nav controller, gets the main NavigationViewModel from Koin, and remembers one
 * GroupsNavigationInitialiser built from both across recompositions. It hides the toolbar and
 * bottom navigation, then reads the "GROUP_ID" and "startRoute" arguments to pick the first
 * screen: group details or group creation.
 */
package com.torvovik.yoto.navigation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.compose.rememberNavController

import groups.CreateGroupScreen
import groups.GroupDetailsScreen
import groups.GroupsNavigationInitialiser
import groups.GroupsStartRoute

import navigation.NavigationViewModel

import org.koin.androidx.compose.get

class GroupsNavigationFragment : Fragment() {

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return content {
            val navController = rememberNavController()
            val mainNavigationController = get<NavigationViewModel>()
            val navigationInitialiser = remember {
                GroupsNavigationInitialiser(navController, mainNavigationController)
            }
            mainNavigationController.hideToolbar()
            mainNavigationController.hideBottomNavigation()

            val groupId = arguments?.getString("GROUP_ID")
            // API 33 added the typed getSerializable overload; older versions use the untyped call
            // with a cast.
            val startRoute = if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getSerializable("startRoute", GroupsStartRoute::class.java)
            } else {
                arguments?.getSerializable("startRoute") as GroupsStartRoute?
            }

            when (startRoute) {
                GroupsStartRoute.GROUP_DETAILS -> {
                    // Details are shown only when a group id was passed.
                    groupId?.let { id ->
                        GroupDetailsScreen(id, navigationInitialiser)
                    }
                }
                GroupsStartRoute.CREATE_GROUP -> {
                    CreateGroupScreen(navigationInitialiser)
                }
                else -> {}
            }
        }
    }
}
