package com.zaldalor.mylibrary.dto

class BaseOrderDto(var status: Int = 0, var msg: String? = null, var datas: OrderDto? = null)

class OrderDto(var order_no: String = "", var pay_type: String = "", var pay_type_wx: String = "")
