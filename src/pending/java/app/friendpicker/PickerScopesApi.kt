/*
 * Declares one endpoint that takes a scope group and target ids passed as a single string, and
 * yields a list of user scopes wrapped in b_2.
 */
package app.friendpicker

import com.kakao.sdk.friend.network.model.PickerScopeGroup
import com.kakao.sdk.friend.network.model.PickerUserScope
import qh.b_2
import sh.f_2
import sh.t_2

internal interface PickerScopesApi {
    @f_2("v2/user/scopes/sdk")
    fun getUserScopes(
        @t_2("scope_group") scopeGroup: PickerScopeGroup,
        @t_2("target_ids") targetIds: String
    ): b_2<List<PickerUserScope>>
}
