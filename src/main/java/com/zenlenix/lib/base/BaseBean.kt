package com.zenlenix.lib.base

/**
 * 类描述：所有数据实体的标记接口
 */
interface BaseBean
