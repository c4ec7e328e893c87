package com.torvovik.yoto.groups.network

import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The family's groups (folders of library cards): create one, read one back. */
interface GroupsApi {
    @POST("card/family/library/groups")
    fun createGroup(@Body body: CreateGroupRequestBody): Deferred<GroupResponse>

    @GET("card/family/library/groups/{groupId}")
    fun getGroup(@Path("groupId") groupId: String): Deferred<GroupResponse>
}
