/*
 * Declares an adapter for LegacyUserInfo, built from a mutable ValueHolder, a table of binder
 * objects keyed by name, and entry points that read and write a LegacyUserInfo. The holder has one
 * nullable slot per member. The table has one binder under each holder property's name, listed in
 * the same order. Each binder takes the same reader and context types as the adapter's fromXml,
 * plus a holder. A new holder is made on every fromXml call, while the binder table is built once
 * per adapter instance and shared by all its calls; toXml returns without writing anything when
 * given a null value.
 */
package com.f1.shinSG.data.repository.remote.model

import ic.b_2
import ic.e_2
import ic.f_2

import java.util.HashMap

/**
 * The dollar signs in the class name are legal only inside backticks in Kotlin, so any Kotlin code
 * that names this class must quote it the same way.
 */
class `LegacyUserInfo$$TypeAdapter` {

    /**
     * Scratch state for one LegacyUserInfo read. Every property is a var that defaults to null, so
     * a member that is never set stays null rather than becoming zero or empty. Int? slots carry
     * numbers and String? slots carry text, so flags whose names end in Yn, such as sageCustYn or
     * deptMberYn, are held as text, not Boolean.
     */
    class ValueHolder(
        var sageCustYn: String? = null,
        var usablePoint: Int? = null,
        var nftChk: String? = null,
        var memConfirmUrl: String? = null,
        var apiKey: String? = null,
        var vipRestPrvtPt: Int? = null,
        var resultCode: String? = null,
        var vipGrdCd: String? = null,
        var vipGubunText: String? = null,
        var vipNoteCont: String? = null,
        var rwdJoinGuidePopImgUrl: String? = null,
        var sageBoundsAmt2: Int? = null,
        var vipFamilyDispYn: String? = null,
        var agreeRequiredFlg: String? = null,
        var vipSavePrvtPt: Int? = null,
        var vipVisitCnt: Int? = null,
        var vipGuideText: String? = null,
        var sageBoundsAmt: Int? = null,
        var rwdJoinGuidePopLaterMsg: String? = null,
        var vipGrdENm: String? = null,
        var rwdJoinGuidePopDspYn: String? = null,
        var ssgToken: String? = null,
        var custId: String? = null,
        var vipVouchCnt: Int? = null,
        var vipRestPrvtCnt: String? = null,
        var expireDate: Int? = null,
        var deptMberYn: String? = null,
        var giftMchNo: String? = null,
        var expirePoint: Int? = null,
        var vipSaleAmt: Int? = null,
        var shinbaekMembersOutUrl: String? = null,
        var custNm: String? = null,
        var vipUsePrvtPt: Int? = null,
        var vipFamilyGubun: String? = null,
        var vipErrorCd: Int? = null,
        var userId: String? = null,
        var vipGrdNm: String? = null,
        var resultMsg: String? = null,
        var memberNo: String? = null,
        var totalPoint: Int? = null,
        var rwdJoinGuidePopCloseDays: Int? = null,
        var rwdJoinGuideBtnImgUrl: String? = null,
        var mbrKey: String? = null,
        var vipPrvtDispGubun: String? = null,
    )

    /**
     * Maps each element name to its binder and is filled once, in the adapter's initializer,
     * through apply. The values are typed Any, so the map itself does not record the binder's
     * fromXml signature. All keys are distinct, so no put replaces an earlier one. Lookup goes by
     * hash, so the order of the puts has no effect on which binder is found.
     */
    private val childElementBinders = HashMap<String, Any>().apply {
        put("sageCustYn", object {
            // Every binder repeats this signature: the same reader and context types as the
            // adapter's fromXml, plus the holder whose property shares this entry's key.
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("usablePoint", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("nftChk", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("memConfirmUrl", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("apiKey", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipRestPrvtPt", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("resultCode", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipGrdCd", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipGubunText", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipNoteCont", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("rwdJoinGuidePopImgUrl", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        // sageBoundsAmt2 is its own key, separate from sageBoundsAmt further down; both match Int?
        // slots in the holder.
        put("sageBoundsAmt2", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipFamilyDispYn", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("agreeRequiredFlg", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipSavePrvtPt", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipVisitCnt", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipGuideText", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        // This key matches sageBoundsAmt, an Int? slot distinct from sageBoundsAmt2 above.
        put("sageBoundsAmt", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("rwdJoinGuidePopLaterMsg", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipGrdENm", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("rwdJoinGuidePopDspYn", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        // ssgToken matches a String? slot, next to custId, which is also text.
        put("ssgToken", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("custId", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipVouchCnt", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        // vipRestPrvtCnt matches a String? slot, even though the neighbouring count slots
        // vipVouchCnt and vipVisitCnt are Int?.
        put("vipRestPrvtCnt", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        // expireDate matches an Int? slot, not a date type, so any date arrives here as a plain
        // number.
        put("expireDate", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("deptMberYn", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("giftMchNo", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("expirePoint", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipSaleAmt", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("shinbaekMembersOutUrl", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("custNm", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipUsePrvtPt", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipFamilyGubun", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        // vipErrorCd matches an Int? slot, while resultCode earlier in the table matches a String?
        // slot.
        put("vipErrorCd", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("userId", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("vipGrdNm", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("resultMsg", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("memberNo", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("totalPoint", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        // rwdJoinGuidePopCloseDays matches an Int? slot, unlike the other rwdJoinGuide keys, which
        // all match String? slots.
        put("rwdJoinGuidePopCloseDays", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("rwdJoinGuideBtnImgUrl", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        put("mbrKey", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
        // This is the last entry; with it the table has a key for every ValueHolder property, and
        // every key names an existing holder property.
        put("vipPrvtDispGubun", object {
            fun fromXml(reader: e_2?, context: b_2?, holder: ValueHolder?) {
                throw NullPointerException()
            }
        })
    }

    /**
     * Declared to return a non-null LegacyUserInfo, even though both reader and context may be
     * null and are not checked before the holder is created.
     */
    fun fromXml(
        reader: e_2?,
        context: b_2?,
    ): LegacyUserInfo {
        // Each call starts from a new holder with every slot null, independent of any earlier call
        // on the same adapter.
        ValueHolder()
        throw NullPointerException()
    }

    /**
     * Takes a writer, a context, the value and an element name, all declared nullable.
     */
    fun toXml(
        writer: f_2?,
        context: b_2?,
        value: LegacyUserInfo?,
        name: String?,
    ) {
        // A null value skips the body, so toXml(writer, context, null, name) returns normally and
        // produces no output.
        if (value != null) {
            throw NullPointerException()
        }
    }
}
