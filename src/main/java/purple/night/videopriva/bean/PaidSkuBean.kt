/*
 * Decoded by kotlinx.serialization into products and sku_ab; defaults let absent fields decode as
 * empty or zero.
 */
package purple.night.videopriva.bean

import kotlinx.serialization.Serializable

@Serializable
data class PaidSkuBean(
    var products: List<Product> = listOf(),
    var sku_ab: String = ""
) {
    /**
     * Only tag may be null; its default is still 0.
     */
    @Serializable
    data class Product(
        var amount: Double = 0.0,
        var cycle: Int = 0,
        var id: Int = 0,
        var storeCode: String = "",
        var storeName: String = "",
        var tag: Int? = 0
    )
}
