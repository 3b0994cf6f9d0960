package com.prinerix.ailover.diy.beans

/**
 * assets/city.json：省份列表，每个省份带城市列表
 */
class AddressBean {
    var addressList: List<ProvinceBean> = emptyList()
}

class ProvinceBean {
    var id: String = ""
    var name: String = ""
    var city: List<CityBean>? = null

    // 选择器按 toString 显示
    override fun toString(): String = name
}

class CityBean {
    var id: String = ""
    var name: String = ""

    override fun toString(): String = name
}
