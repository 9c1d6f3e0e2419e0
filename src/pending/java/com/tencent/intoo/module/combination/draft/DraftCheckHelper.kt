package com.tencent.intoo.module.combination.draft

import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.component.utils.download.font.FontListDownloadManager
import com.tencent.intoo.module.combination.draft.module.RestoreData
import java.io.File

class DraftCheckHelper {

    /**
     * 检查合成的数据是否有效
     * @param restoreData 逻辑层面合成的数据实体
     */
    fun checkData(restoreData: RestoreData): Boolean {
        // 检查dat_code
        val datCode = restoreData.datCode ?: 0
        // A missing datCode counts as 0, so only an exact value of 1 passes.
        if (datCode != 1) {
            LogUtil.i("DraftBox", "dat_code less than 1")
            return false
        }

        // 检查原始素材是否有效
        if (restoreData.localRawMaterial.size == 0) {
            LogUtil.i("DraftBox", "check data failed, localRawMaterial is empty."); return false

        } else if (!checkMaterialPathVaild(restoreData)) {
            LogUtil.i("DraftBox", "check data failed, all localRawMaterial has been deleted"); return false
        }

        //检验音乐特效数据
        if (TextUtils.isEmpty(restoreData.storyConfig.effectMid)) {
            LogUtil.i("DraftBox", "check data failed, effect mid is invalid."); return false

        } else if (TextUtils.isEmpty(restoreData.storyConfig.musicMid)) {
            LogUtil.i("DraftBox", "check data failed, music mid is invalid."); return false
        }


        // 检验uniqueId
        val existMaterialInfo = restoreData.storyConfig.materialInfoList
        val existCount = existMaterialInfo.size
        for (index in 0 until existCount) {
            if (TextUtils.isEmpty(existMaterialInfo[index].uniqueId)) {
                LogUtil.i("DraftBox", "check data failed, index: " + index + ", exist materialInfo uniqueId is null");
                return false
            }
        }

        LogUtil.i("DraftBox", "check data success.")
        return true
    }

    /**
     * 检查包含特效包、字体、音乐在内的本地资源是否有效
     * @param restoreData 合成逻辑层面的数据类
     * @return true：所有需要重要的资源均存在
     */
    fun checkEffectAndMusicPathExist(restoreData: RestoreData): Boolean {
        // 1、特效包是否存在
        val effectId = restoreData.effectInfo.effectId ?: ""
        // A missing effectId becomes the empty string before the existence lookup.
        val effectPath = EffectPackageCacheManager.isPackageExist(effectId)
        if (!effectPath) {
            LogUtil.e("DraftBox", "check data failed, effect pkg isn't exist, effectId: $effectId"); return false
        }

        // 2、音乐是否存在
        val musicPath = MusicDownloadManager.getInstance().isMusicExist(restoreData.musicInfo.musicId ?: "")
        if (!musicPath) {
            LogUtil.e("DraftBox", "check data failed, music path isn't exist."); return false
        }

        // 3、字体文件是否存在
        if (!checkFontFileExist(restoreData.storyConfig.effectMid)) {
            LogUtil.e("DraftBox", "check data failed, font path isn't exist."); return false
        }

        LogUtil.i("DraftBox", "check effect and music path exist success.")
        return true
    }

    /**
     * 检查字体文件是否存在
     * @param effectPath 路径，最后一个"/"之后的部分作为字体表中的key
     */
    private fun checkFontFileExist(effectPath: String): Boolean {
        // 1、从字体表中获取字体对应的ID
        val startIndex = effectPath.lastIndexOf("/") + 1
        val fontName = effectPath.substring(startIndex)

        val fontIdAndExistPair = FontListDownloadManager.getInstance().findFontIds(fontName)
        // second is the flag saying the font lookup succeeded; first holds the IDs to check.
        if (!fontIdAndExistPair.second) return false


        // 2、判断字体文件是否存在
        val fontIds = fontIdAndExistPair.first
        val fontsDir = FileUtil.getFontsDir()
        val file = File(fontsDir)

        // If the fonts directory is missing, this check returns true without looking at any files.
        if (file.exists()) {
            // listFiles() can return null, for instance on an I/O error, and then this throws.
            val fontFiles = file.listFiles()!!
            val checkFileNames = ArrayList<String>()
            fontFiles.asList().forEach {
                it.name?.let { name ->
                    checkFileNames.add(name)
                }
            }

            // Each font ID must appear as a substring of some file name. For example, ID 12 also
            // matches "font123.ttf".
            fontIds.forEach { fontId ->
                var exist = false
                checkFileNames.forEach { fileName ->
                    if (fileName.contains(fontId.toString())) {
                        exist = true
                    }
                }

                // One missing font ID fails the check. An empty ID list passes.
                if (!exist) return false
            }
        }

        return true
    }

    /**
     * 检查草稿箱中原始素材的本地路径是否存在
     * @param restoreData 逻辑层面的数据实体类
     * @return true:用于合成的素材文件中至少有一个路径是存在的
     */
    fun checkMaterialPathVaild(restoreData: RestoreData): Boolean {
        restoreData.localRawMaterial.forEach {
            val path = it.path
            val file = File(path)
            if (file.exists()) return true
        }

        return false
    }
}
