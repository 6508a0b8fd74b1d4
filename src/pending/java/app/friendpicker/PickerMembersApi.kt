/*
 * Declares one endpoint that takes a chat_id and yields member info wrapped in b_2.
 */
package app.friendpicker

import com.kakao.sdk.friend.network.model.PickerChatMemberInfo
import qh.b_2
import sh.f_2
import sh.t_2

internal interface PickerMembersApi {
    @f_2("/v1/api/talk/members/sdk")
    fun getChatMembers(@t_2("chat_id") chatId: Long): b_2<PickerChatMemberInfo>
}
