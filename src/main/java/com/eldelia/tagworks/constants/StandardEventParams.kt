/*
 * Pairs each standard event parameter constant with the short key string held in value, so code
 * refers to readable names while the key text stays compact.
 */
package com.eldelia.tagworks.constants

enum class StandardEventParams(val value: String) {
    VISITOR_ID("ozvid"),
    TAG_EVENT_TYPE("obz_trg_type"),
    CLIENT_DATE("obz_client_date"),
    PAGE_TITLE("epgtl_nm"),
    DIMENSION("cstm_d"),
    DIMENSION_F("cstm_f"),
    D_DIMENSION("item"),
    CUSTOM_USER_PATH("obz_user_path"),
    DEVICE_TYPE("obz_dvc_type"),
    SEARCH_KEYWORD("obz_search_keyword"),
    APP_VERSION("obz_app_vsn"),
    APP_NAME("obz_app_nm"),
}
