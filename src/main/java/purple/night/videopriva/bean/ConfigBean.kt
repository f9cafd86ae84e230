/*
 * Holds a serializable config payload made of id-plus-content entries and an ExtendJson block of
 * user and channel attributes, with every field defaulting to empty or zero.
 */
package purple.night.videopriva.bean

import kotlinx.serialization.Serializable

@Serializable
data class ConfigBean(
    // Resolves to the nested ConfigBean item class below
    var configBeans: List<ConfigBean> = emptyList(),
    var extendJson: ExtendJson = ExtendJson(),
) {
    @Serializable
    data class ConfigBean(
        var id: String = "",
        var jsonContent: String = "",  // String 타입으로 정의됨
    )

    @Serializable
    data class ExtendJson(
        var channel: String = "",
        var userId: String = "",
        var campaign: String = "",
        var country: String = "",
        var userVipTag: Int = 0,
    )
}
