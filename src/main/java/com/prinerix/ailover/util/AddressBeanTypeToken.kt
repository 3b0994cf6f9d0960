package com.prinerix.ailover.util

import com.prinerix.ailover.diy.beans.AddressBean
import com.google.gson.reflect.TypeToken

/**
 * Subclass that fixes AddressBean as the type argument of TypeToken.
 */
class AddressBeanTypeToken : TypeToken<AddressBean>() {}
