package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.prinerix.ailover.diy.beans.CreatorInfo

/**
 * 名称：AiShowcaseActivityViewModel
 * 描述：ViewModel
 */
class AiShowcaseActivityViewModel:BaseViewModel() {
    //标题
    var title:String? = null
    //描述
    var description:String?= null
    //创建者信息
    var creator:CreatorInfo?= null
    //关注情况
    var followed = false
    //是否加载中
    val loading = BooleanLiveData()
    //数据来源
    var sourceType = 2
    //私密设置情况
    var visible = BooleanLiveData()

}
