package com.tencent.intoo.template.music

import com.tencent.intoo.compoent_wrap.MusicTabItemInfo

/**
 * 第一个不是置顶项的下标
 */
fun ArrayList<MusicTabItemInfo>.indexOfFirstValid(): Int =
        indexOfFirst { !it.isPinned }

/**
 * 第一个非置顶位置 添加
 */
fun ArrayList<MusicTabItemInfo>.installFirstValid(info: MusicTabItemInfo) =
        add(indexOfFirstValid().let { if (it < 0) size else it }, info)

/**
 * trackMid 取下标
 */
fun ArrayList<MusicTabItemInfo>.getIndexByTrackMid(trackMid: String): Int =
        indexOfFirst { it.trackMid == trackMid }

/**
 * trackMid 取值
 */
fun ArrayList<MusicTabItemInfo>.getInfoByTrackMid(trackMid: String): MusicTabItemInfo? =
        find { it.trackMid == trackMid }
