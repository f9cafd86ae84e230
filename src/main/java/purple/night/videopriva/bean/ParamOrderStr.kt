/*
 * Groups a store's code and name with a Double recharge amount.
 */
package purple.night.videopriva.bean

data class ParamOrderStr(
    // 店铺唯一ID
    val storeCode: String,
    // 店铺名称
    val storeName: String,
    // 充值金额
    val amount: Double,
)
