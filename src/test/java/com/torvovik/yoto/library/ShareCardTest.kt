package com.torvovik.yoto.library

import app.card.api.CardRepository
import app.cms.CmsService
import cards.local.CardLocalService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import standin.LibraryRoutes

/** J19: sharing a card gets its share link from the backend; the sharing policy comes from the content lists host. */
@RunWith(RobolectricTestRunner::class)
class ShareCardTest {
    private val server = BackendServer()
    private val cards get() = GlobalContext.get().get<CardLocalService>()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun shareLinkAndPolicyComeFromTheBackend() = runBlocking {
        SignedInLibrary.open(server)
        val link = cards.getShareCardLink("own1")!!
        assertTrue(link.uri!!.startsWith(server.url() + "/share/"))
        assertEquals("own1", link.cardId)
        val cms = GlobalContext.get().get<CmsService>()
        cms.fetchSharingPolicy()
        assertEquals("Share with care", cms.sharingPolicy!!.data.sharingPolicies.single().summarySection)
    }
}
