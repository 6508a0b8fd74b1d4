package app.profile

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.model.UserModels
import java.text.Collator
import java.util.Locale

/**
 * 사용자 이름을 정렬하는 Comparator 클래스
 */
class NameComparator : Comparator<Any?> {
    /**
     * 그리핑 된 기본 룰.
     */
    private interface CollationRules {
        /** 가장 먼저 정렬되는 문자 종류 코드 */
        val firstGroup: Int

        /** 두 번째로 정렬되는 문자 종류 코드 */
        val secondGroup: Int

        /**
         * 정렬 로케일
         */
        val locale: Locale

        /**
         * 문자 정렬 룰
         */
        val collator: Collator

        /**
         * 해당 문자의 정렬 순서를 리턴한다.
         * @param index 문자 종류 코드
         * @return 그룹의 코드값.
         */
        fun groupOf(index: Int): Int

        /**
         * 기본 구현.
         */
        object DefaultRules {
            /**
             * 해당 문자의 정렬 순서를 리턴한다.
             * @param index 문자 종류 코드
             * @param rules 그룹 규칙
             * @return 그룹의 코드값.
             */
            fun defaultGroupOf(rules: CollationRules, index: Int) = with(rules) {
                // The rules' own groups are checked first, so a firstGroup or secondGroup equal to
                // 8 or 9 overrides the fixed ranks. Character types 8 and 9 sort after all other
                // types.
                when (index) {
                    firstGroup -> 1
                    secondGroup -> 2
                    8 -> 4
                    9 -> 5
                    else -> 3
                }
            }

            /**
             * 기본 콜레이터.
             */
            fun defaultCollator(rules: CollationRules) = Collator.getInstance(rules.locale)
        }
    }

    /**
     * 주어진 Locale을 그대로 사용한다.
     */
    private class LocaleRules(override val locale: Locale) : CollationRules {
        /**
         * Under default rules, type 3 sorts first and type 1 sorts second.
         */
        override val firstGroup = 3
        override val secondGroup = 1
        override fun groupOf(index: Int) = CollationRules.DefaultRules.defaultGroupOf(this, index)
        override val collator: Collator
            get() = CollationRules.DefaultRules.defaultCollator(this)
    }

    /** 한국어 Locale */
    private class KoreanRules : CollationRules {
        /**
         * Korean rules reverse the default order: type 1 sorts first, then type 3.
         */
        override val firstGroup = 1
        override val secondGroup = 3
        override val locale = Locale.KOREAN
        override fun groupOf(index: Int) = CollationRules.DefaultRules.defaultGroupOf(this, index)
        override val collator: Collator
            get() = CollationRules.DefaultRules.defaultCollator(this)
    }

    /** 일본어 Locale */
    private class JapaneseRules : CollationRules {
        override val firstGroup = 2
        override val secondGroup = 1
        override val locale = Locale.JAPANESE
        override fun groupOf(index: Int) = CollationRules.DefaultRules.defaultGroupOf(this, index)
        override val collator: Collator
            get() = CollationRules.DefaultRules.defaultCollator(this)
    }

    /** 러시아어 Locale */
    private class RussianRules : CollationRules {
        override val firstGroup = 4
        override val secondGroup = 1
        override fun groupOf(index: Int) = CollationRules.DefaultRules.defaultGroupOf(this, index)
        override val locale = Locale("ru")
        override val collator: Collator
            get() = CollationRules.DefaultRules.defaultCollator(this)
    }

    /** 태국어 Locale */
    private class ThaiRules : CollationRules {
        override val firstGroup = 5
        override val secondGroup = 1
        override fun groupOf(index: Int) = CollationRules.DefaultRules.defaultGroupOf(this, index)
        override val locale = Locale("th")
        override val collator: Collator
            get() = CollationRules.DefaultRules.defaultCollator(this)
    }

    /** 아랍어 Locale */
    private class ArabicRules : CollationRules {
        override val firstGroup = 6
        override val secondGroup = 1
        override fun groupOf(index: Int) = CollationRules.DefaultRules.defaultGroupOf(this, index)
        override val locale = Locale("ar")
        override val collator: Collator
            get() = CollationRules.DefaultRules.defaultCollator(this)
    }

    /** 중국어 Locale */
    private class ChineseRules : CollationRules {
        override val firstGroup = 7
        override val secondGroup = 1
        override fun groupOf(index: Int) = CollationRules.DefaultRules.defaultGroupOf(this, index)
        override val locale = Locale.CHINESE
        override val collator: Collator
            get() = CollationRules.DefaultRules.defaultCollator(this)
    }

    /** 실제 정렬 규칙 */
    private var rules: CollationRules = selectRules()

    /** 콜레이터. */
    private var collator = rules.collator

    /**
     * Arguments must be UserModels.User or null. Any other type throws a ClassCastException.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        // 두 개의 인자는 모두 UserModels.User 이어야 한다.
        val user1 = o1 as UserModels.User?
        val user2 = o2 as UserModels.User?

        // 이름 순서 정렬..
        val name1 = user1?.name?.trimIgnorableChars()
        val name2 = user2?.name?.trimIgnorableChars()
        return compareStrings(name1, name2)
    }

    /**
     * 시스템 로케일을 이용해 Comparator 에 적용할 정렬 규칙을 결정한다.
     */
    private fun selectRules(): CollationRules {
        // Rules are chosen from the first system locale when the comparator is built. A later
        // locale change does not affect an existing instance.
        with(ConfigurationCompat.getLocales(Resources.getSystem().configuration)) {
            return when {
                // 안드로이드 로케일 메니저가 아무것도 설정 되어 있지 않으면.
                isEmpty -> LocaleRules(Locale.ENGLISH)
                else -> when (val language = this[0].language) {
                    Locale.KOREAN.language -> KoreanRules()
                    Locale.JAPANESE.language -> JapaneseRules()
                    "ru" -> RussianRules()
                    "th" -> ThaiRules()
                    "ar" -> ArabicRules()
                    Locale.CHINESE.language -> ChineseRules()
                    else -> LocaleRules(Locale(language))
                }
            }
        }
    }

    /**
     * 문자열 a 와 b 비교
     * @return Comparable.compareTo() 대체.
     */
    private fun compareStrings(a: String?, b: String?) = when {
        // Null or blank names sort after all non-blank names, and two such names compare as equal.
        a.isNullOrBlank() && b.isNullOrBlank() -> 0
        a.isNullOrBlank() -> 1
        b.isNullOrBlank() -> -1
        else -> {
            val g1 = a.run {
                // When the first char is a surrogate, its full code point is classified, so that
                // characters outside the BMP get the right type.
                if (Character.isSurrogate(this.first())) { // 유니코드 서러게이트 첫글자가 들어올 경우에는 서러게이트 값으로써 판단하기
                    CharTypes.ofCodePoint(Character.codePointAt(this, 0))
                } else {
                    CharTypes.ofChar(CharTypes.leadingChar(this))
                }
            }

            val g2 = b.run {
                if (Character.isSurrogate(this.first())) {
                    CharTypes.ofCodePoint(Character.codePointAt(this, 0))
                } else {
                    CharTypes.ofChar(CharTypes.leadingChar(this))
                }
            }

            // 그룹끼리 비교한다.
            when (val result = rules.groupOf(g1) - rules.groupOf(g2)) {
                // The locale collator is used only when both names fall into the same group.
                0 -> collator.compare(a, b)
                else -> result
            }
        }
    }
}
