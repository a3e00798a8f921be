package com.zaldalor.mylibrary.dto

class RedPacketDto(
    var status: Int = 0,
    var msg: String? = null,
    var data: RedPacketUrlDto = RedPacketUrlDto(),
    var dataDto: RedPacketListDto = RedPacketListDto()
)

class RedPacketUrlDto(var url: String = "")

class RedPacketListDto(var listDto: List<String> = emptyList())
