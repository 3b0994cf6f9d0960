package com.zenlenix.lib.third.login

/**
 * 用户取消了第三方授权
 */
class CancelAuthException : Exception("授权已取消")
