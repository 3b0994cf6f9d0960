package com.prinerix.ailover.util

import com.prinerix.ailover.diy.beans.AddressBean
import f6.a_2

/**
 * Subclass that fixes AddressBean as the type argument of a_2.
 */
class AddressBeanTypeToken : a_2<AddressBean>() {}
