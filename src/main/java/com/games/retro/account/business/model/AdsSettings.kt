/*
 * Ad configuration value: a version, several timeout values, an interruption minimum and a list of
 * place/type pairs.
 */
package com.games.retro.account.business.model

data class AdsSettings(
    val ver: Int,
    val timeout_inter_sec: Int,
    val timeout_rewarded_sec: Int,
    val timeout_close_btn_sec: Int,
    val timeout_open_app_sec: Int,
    val interruption_min: Int,
    val ad_map: List<Mode>
) {
    data class Mode(val place: String, val type: String)
}
