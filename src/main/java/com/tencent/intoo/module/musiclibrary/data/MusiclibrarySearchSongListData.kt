package com.tencent.intoo.module.musiclibrary.data

import welrelor.SonglistInfo

/** One song list a search found, with its row type. */
class MusiclibrarySearchSongListData(val type: Int, val songlistInfo: SonglistInfo)
