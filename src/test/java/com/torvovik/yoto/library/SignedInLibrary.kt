package com.torvovik.yoto.library

import android.content.Context
import app.library.model.TextHolder
import app.network2.ApiClientFactory
import app.user.UserService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import standin.BackendServer
import standin.LibraryRoutes

/**
 * Test set-up for the library jobs: the backend stand-in with a signed-up user whose family library
 * holds a few cards, free cards and content lists; the app (its own UserService) is signed in as
 * that user.
 */
object SignedInLibrary {
    const val EMAIL = "ann@example.org"

    fun start(server: BackendServer): String {
        server.start()
        server.useForApp()
        val koin = GlobalContext.get()
        val auth = koin.get<ApiClientFactory>().getAuthRetrofit()
        val response = auth.callFactory().newCall(
            Request.Builder().url(auth.baseUrl().resolve("dbconnections/signup")!!)
                .post("{\"email\":\"$EMAIL\",\"password\":\"correct horse\"}".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute()
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(response.body!!.string())!!.groupValues[1]
        val userId = LibraryRoutes.userId(server, EMAIL)
        val context = RuntimeEnvironment.getApplication() as Context
        koin.get<UserService>().saveUser(TextHolder().apply { text = userId }, token, null, context)

        LibraryRoutes.addCard(server, "own1", "Zebra Songs", userId, "", "Stripes", "Savannah")
        LibraryRoutes.addCard(server, "own2", "Apple Tales", userId, "", "Orchard")
        LibraryRoutes.addCard(server, "yoto1", "Moon Stories", "yoto", "stories", "Full Moon", "New Moon", "Crescent")
        LibraryRoutes.addCard(server, "pod1", "Kids Podcast", "yoto", "podcast", "Episode 1")
        LibraryRoutes.addCard(server, "free1", "Free Radio", "yoto", "radio", "Live")
        LibraryRoutes.addCard(server, "sleep1", "Rain Sounds", "yoto", "sleep", "Rain")
        LibraryRoutes.addToLibrary(server, EMAIL, "own1", "myo-family")
        LibraryRoutes.addToLibrary(server, EMAIL, "own2", "myo-family")
        LibraryRoutes.addToLibrary(server, EMAIL, "yoto1", "physical")
        LibraryRoutes.addFreeCard(server, "free1")
        LibraryRoutes.addCardList(server, "DISCOVER", "Discover", "New this week", "yoto1", "sleep1")
        LibraryRoutes.addCardList(server, "PODCASTS", "Podcasts", "Top podcasts", "pod1")
        LibraryRoutes.addCardList(server, "SLEEP-SOUNDS", "Sleep", "Calm", "sleep1")
        LibraryRoutes.addCardList(server, "RADIO", "Radio", "Stations", "free1")
        LibraryRoutes.addSharingPolicy(server, "Share with care", "Links work for five people.")
        return userId
    }
}
