package com.tencent.intoo.template.editor.business

import android.content.Intent
import android.util.ArrayMap
import com.qq.taf.jce.JceStruct
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.EditMediaFileData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.user.UserCacheManager
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.story.config.CropConfig
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.filters.builtin.BuildinFilters
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.story.kit.FilterRegistry
import com.tencent.intoo.template.audiocut.MusicCutInfo
import com.tencent.intoo.template.decals.textsafety.DecalsEditorTabInfo
import com.tencent.intoo.template.draftbox.EditorDraftData
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.head.CalculateRatioUtils
import com.tencent.intoo.template.editor.head.HeaderData
import com.tencent.intoo.template.effect.EffectEditorTabInfo
import com.tencent.intoo.template.filter.FilterPanelData
import com.tencent.intoo.template.filter.FilterRebuildData
import com.tencent.intoo.template.music.model.MusicEditorTabInfo
import com.tencent.intoo.template.music.model.MusicRebuildData
import com.tencent.intoo.template.preview.RebuildData
import com.tencent.intoo.template.scene.business.model.SceneTabInfo
import com.tencent.intoo.template.trim.MaterialTrimManager.ToTrimData
import solbedex.AssetItem
import talvivan.EffectTopicInfo
import talvivan.KgPassThroughBgmInfo

/**
 * 为模板编辑页提供数据集合。
 */
class TemplateDataRepository(private val mainPresenter: ITemplateContract.ITemplatePresenter) {

    private var dataParser: TemplateDataParser = TemplateDataParser()

    // 通用参数：user_name、music_artist、music_name
    val mCommonMetas = ArrayMap<String, String>()

    var karaokeMakeStruct: KaraokeMakeStruct? = null
        private set

    // 直传数据
    var effectTopicInfoStruct: ParcelableJceStruct? = null
        private set

    // 直传数据(EffectTopicInfo)
    var effectTopicInfo: EffectTopicInfo? = null
        private set

    var topicFollow: ParcelableJceStruct? = null
        private set

    // 选中的片段素材列表
    var assetList = ArrayList<AssetItem>()
        private set

    // 上个页面返回的原始素材列表
    var rawMaterialList = ArrayList<MediaFileData>()
        private set

    var effectEditorTabInfo: EffectEditorTabInfo? = null
        private set

    var timeLine: Timeline? = null
        private set

    var transformTheme: TransformTheme? = null
        private set

    var mLastTrimTimeline: Timeline? = null

    var sourceFrom: String = ""
        private set

    var headerData = HeaderData()
        private set

    var rebuildData = RebuildData()
        private set

    var musicEditorTabInfo = MusicEditorTabInfo()
        private set

    var sceneTabInfo = SceneTabInfo()
        private set

    var filterDataList = ArrayList<FilterPanelData>()
        private set

    var lyricTabInfo = LyricTabInfo()
        private set

    /**
     * 为草稿重新编辑提供数据。
     */
    fun initDataByDraftBox(data: EditorDraftData?, listener: OnInitDataListener) {
        // A null draft or an empty asset list reports failure with DATA_TYPE_DRAFT and leaves the
        // other fields unchanged. The empty check only happens after assetList has already been
        // replaced.
        if (data == null) {
            listener.onInitFailed("initDataByDraftBox failed, EditorDraftData is null.", DATA_TYPE_DRAFT)
            return
        }
        assetList = data.assetList

        if (assetList.isEmpty()) {
            listener.onInitFailed("initDataByDraftBox failed, mAssetList is empty", DATA_TYPE_DRAFT)
            return
        }

        // Unlike initDataRepository, everything here is taken straight from the draft on the
        // caller's thread, and the success callback fires synchronously.
        rawMaterialList = data.rawMaterialList

        karaokeMakeStruct = data.karaokeMakeStruct

        effectTopicInfoStruct = data.effectTopicInfoStruct

        sourceFrom = data.sourceFrom

        effectTopicInfoStruct = data.effectTopicInfoStruct
        effectTopicInfo = data.effectTopicInfo
        topicFollow = data.topicFollow
        headerData = data.headerData
        rebuildData = data.rebuildData

        musicEditorTabInfo = data.musicEditorTabInfo
        // Refills mCommonMetas only if the draft's musicId matches an entry in its music list.
        // Otherwise the earlier values stay.
        parseCommonMetas(musicEditorTabInfo)

        effectEditorTabInfo = data.effectEditorTabInfo

        sceneTabInfo = data.sceneTabInfo

        filterDataList = data.filterDataList

        lyricTabInfo = data.lyricTabInfo

        listener.onInitSuccess(DATA_TYPE_DRAFT)
    }

    fun initDataRepository(intent: Intent?, listener: OnInitDataListener) {
        if (intent == null) {
            listener.onInitFailed("initDataRepository failed, intent is null.", DATA_TYPE_COMMON)
            return
        }
        assetList = dataParser.parseAssetList(intent)
        if (assetList.isEmpty()) {
            // Fails when no assets are parsed. The fields parsed after this point keep their
            // previous values.
            listener.onInitFailed("nitDataRepository failed, mAssetList is empty", DATA_TYPE_COMMON)
            return
        }
        rawMaterialList = dataParser.parseRawMaterialList(intent)

        karaokeMakeStruct = dataParser.parseKaraokeMakeStruct(intent)

        effectTopicInfoStruct = dataParser.parseEffectTopicInfoStruct(intent)
        effectTopicInfo = transformEffectTopicInfo(effectTopicInfoStruct)

        sourceFrom = parseSourceFrom(intent)

        topicFollow = dataParser.parseTopicFollow(intent)

        // Runs in the background, and onInitSuccess is posted back to the main thread only after
        // every field below is set. Until then, headerData, rebuildData, musicEditorTabInfo,
        // sceneTabInfo and lyricTabInfo still hold their earlier values, so callers must wait for
        // the callback before reading them.
        ThreadUtil.runInBackground {
            val ratio = CalculateRatioUtils.calcAssetsRatio(rawMaterialList, assetList)
            headerData.mRatio = ratio

            // rebuildData has to be parsed before the filter list and the music tab are built,
            // since both read localMaterial, musicId and the cut times from it.
            rebuildData = dataParser.parseRebuildData(intent, rawMaterialList)

            // Gives one FilterPanelData per local material, in the same order. Later index-based
            // edits assume filterDataList and localMaterial stay parallel.
            filterDataList = initFilterDataList(rebuildData.localMaterial)
            musicEditorTabInfo = dataParser.parseMusicEditorTabInfo(intent)

            musicEditorTabInfo.musicId = rebuildData.musicId
            musicEditorTabInfo.startTime = rebuildData.startTime
            musicEditorTabInfo.musicPath = rebuildData.musicPath
            musicEditorTabInfo.endTime = rebuildData.endTime
            musicEditorTabInfo.lyricPath = rebuildData.lyricPath
            musicEditorTabInfo.assetList = assetList
            // With no topic info the template id becomes 0.
            musicEditorTabInfo.setTemplateId(effectTopicInfo?.uTopicId ?: 0)
            musicEditorTabInfo.passThroughBgmInfo = getKaraokeMakeStruct(karaokeMakeStruct)
            musicEditorTabInfo.sourceFrom = sourceFrom
            musicEditorTabInfo.fromKaraoke = karaokeMakeStruct != null
            // musicType falls back to 0 when the rebuilt musicId is not in the tab's music list,
            // for example when the list is empty.
            rebuildData.musicType = musicEditorTabInfo.musicList.firstOrNull {
                it.musicId == rebuildData.musicId
            }?.bgmType ?: 0
            // Must run after musicEditorTabInfo is reassigned above, so the common metas come from
            // the newly parsed music list and not from the default instance.
            parseCommonMetas(musicEditorTabInfo)

            effectEditorTabInfo = dataParser.parseEffectEditorTabInfo(intent, rebuildData.effectId)
            sceneTabInfo = SceneTabInfo()
            sceneTabInfo.rawMaterialList = rawMaterialList
            sceneTabInfo.assetList = assetList
            sceneTabInfo.materialList = rebuildData.localMaterial
            sceneTabInfo.filterDataList = filterDataList

            sceneTabInfo.timeline = null
            sceneTabInfo.transformTheme = null
            sceneTabInfo.sourceFrom = sourceFrom

            lyricTabInfo = getRecLyricEffectData()

            ThreadUtil.runOnMainThread {
                listener.onInitSuccess(DATA_TYPE_COMMON)
            }
        }
    }

    /**
     * Returns null when no karaoke struct is given, so a null passThroughBgmInfo means the content
     * did not come from karaoke.
     */
    fun getKaraokeMakeStruct(karaokeMakeStruct: KaraokeMakeStruct?) = karaokeMakeStruct?.run {
        KgPassThroughBgmInfo().also {
            it.strKsongMid = ksongMid
            it.emBgmType = bgmType
            it.strKgUgcId = ugcId
        }
    }

    private fun getRecLyricEffectData(): LyricTabInfo {
        val info = getRecLyricEffectInfo()
        // The same item, possibly null, is passed as both arguments.
        return LyricTabInfo(info, info)
    }

    private fun getRecLyricEffectInfo(): LyricEffectItemInfo? {
        return effectTopicInfo?.motionInfo?.let { info ->
            LyricEffectItemInfo(info)
        }
    }

    interface OnInitDataListener {
        fun onInitFailed(errMsg: String, dataType: Int)

        fun onInitSuccess(dataType: Int)
    }

    /**
     * A null struct logs and yields null. A non-null struct whose jceStruct is null or not an
     * EffectTopicInfo makes the cast throw.
     */
    private fun transformEffectTopicInfo(struct: ParcelableJceStruct?): EffectTopicInfo? {
        return struct?.let {
            val entity: JceStruct? = it.jceStruct
            entity as EffectTopicInfo
        } ?: let {
            LogUtil.i(TAG, "parseEffectTopicInfo failed, EffectTopicInfo is null.")
            null
        }
    }

    fun initFilterDataList(materials: List<MaterialInfo>): ArrayList<FilterPanelData> {
        val ret = arrayListOf<FilterPanelData>()
        materials.forEach {
            ret.add(FilterPanelData(getUsingFilterEntry(it), getAutoRecFilterEntry(), it))
        }
        return ret
    }

    fun parseSourceFrom(intent: Intent?): String {
        return if (intent == null) "" else dataParser.parseSourceFrom(intent)
    }

    fun isFromDraftBox(intent: Intent?): Boolean {
        return parseSourceFrom(intent) == "source_draft"
    }

    fun getMaxAssetNum(): Long {
        return effectTopicInfo?.templateInfo?.uMaxAssetNum ?: 0
    }

    /**
     * Returns the duration of template part index, or INVALID_VALUE (-1) when there is no part
     * list or the index is outside it. For example, with parts [3000, 5000], index 1 gives 5000
     * and index 2 gives -1.
     */
    fun getEffectTopicLimitTime(index: Int): Long {
        val topicInfo = effectTopicInfo
        val partDuration: ArrayList<Long>? = topicInfo?.templateInfo?.vctPartDuration
        if (partDuration == null) {
            LogUtil.i(TAG, "getEffectTopicLimitTime failed. partDuration is null.")
            return INVALID_VALUE
        }
        val size = partDuration.size
        if (index < 0 || size <= index) {
            return INVALID_VALUE
        }
        val duration = partDuration[index]
        return duration.toLong()
    }

    fun pushTrimTimeline(trimTimeline: Timeline?) {
        mLastTrimTimeline = trimTimeline
    }

    /**
     * Returns the stored timeline without clearing it, so repeated calls give the same value.
     */
    fun popTrimTimeline(): Timeline? {
        return mLastTrimTimeline
    }

    fun updateTimeLineAndTheme(timeLine: Timeline?, theme: TransformTheme?) {
        this.timeLine = timeLine
        transformTheme = theme
    }

    fun updateSceneTabInfo(timeLine: Timeline?, theme: TransformTheme?): SceneTabInfo {
        LogUtil.i(TAG, "updateSceneTabInfo.")
        sceneTabInfo.rawMaterialList = rawMaterialList
        sceneTabInfo.assetList = assetList
        sceneTabInfo.materialList = rebuildData.localMaterial
        sceneTabInfo.timeline = timeLine
        sceneTabInfo.transformTheme = theme
        sceneTabInfo.filterDataList = filterDataList

        return sceneTabInfo
    }

    private fun getUsingFilterEntry(materialInfo: MaterialInfo): FilterEntry? {
        // Materials without their own filter fall back to the auto-recommended entry.
        return materialInfo.filterEntry ?: getAutoRecFilterEntry()
    }

    /**
     * 自动推荐的滤镜
     */
    fun getAutoRecFilterEntry(): FilterEntry {
        // Uses the theme's built-in filter when both transformTheme and its filterConfig exist.
        // Otherwise it uses the first registered entry, which throws if the registry is empty.
        // Every call sets isAutoRecommend on whatever entry object is returned.
        val entry: FilterEntry = transformTheme?.run {
            defaultFilterConfig?.run { BuildinFilters.getAsFilterEntry(this) }
        } ?: FilterRegistry.getFilterEntries().first()
        entry.isAuto = true
        LogUtil.d("filter>>>", "autoFilter >> $entry")
        return entry
    }

    fun updateDataByApplySceneFilter(filterData: FilterRebuildData): SceneTabInfo {
        val info = filterData.materialInfo
        val entry = filterData.filterEntry

        val index = findIndexByMaterialInfo(info)
        LogUtil.i(TAG, "updateDataByApplySceneFilter, index: $index")

        val filterSize = filterDataList.size
        // Each list is bounds-checked separately, so an unknown material (index -1) changes
        // nothing and the returned sceneTabInfo is simply refreshed.
        if (index >= 0 && filterSize > index) {
            filterDataList[index].setUsingFilter(entry)
        }

        val materialSize = rebuildData.localMaterial.size
        if (index >= 0 && materialSize > index) {
            rebuildData.localMaterial[index].filterEntry = entry
        }

        sceneTabInfo.filterDataList = filterDataList
        sceneTabInfo.materialList = rebuildData.localMaterial
        return sceneTabInfo
    }

    /**
     * 获取当前素材是素材集的序号
     */
    fun findIndexByMaterialInfo(materialInfo: MaterialInfo?): Int {
        LogUtil.i(TAG, "findIndexByMaterialInfo materialInfo is null: ${materialInfo == null}")
        // A null material gives a null id, which matches the first local material whose uniqueId
        // is also null.
        val id = materialInfo?.uniqueId

        val materialSize = rebuildData.localMaterial.size
        for (i in 0 until materialSize) {
            if (id == rebuildData.localMaterial[i].uniqueId) {
                return i
            }
        }

        return -1
    }

    fun updateDataByApplyGlobalFilter(filterData: FilterRebuildData): SceneTabInfo {
        val entry = filterData.filterEntry

        // 默认都更新相同的滤镜
        val materialSize = rebuildData.localMaterial.size
        // Loops over the size of localMaterial but also indexes filterDataList, so filterDataList
        // must be at least as long or this throws.
        for (i in 0 until materialSize) {
            filterDataList[i].setUsingFilter(entry)
            rebuildData.localMaterial[i].filterEntry = entry
        }
        sceneTabInfo.filterDataList = filterDataList
        sceneTabInfo.materialList = rebuildData.localMaterial
        return sceneTabInfo
    }

    /**
     * 用 MusicRebuildData 更新保存数据
     */
    fun updateDataBySwitchMusic(rebuildData: MusicRebuildData): RebuildData {
        this.rebuildData.musicPath = rebuildData.musicPath
        this.rebuildData.bgmInfo = rebuildData.bgmInfo
        this.rebuildData.startTime = rebuildData.startTime
        this.rebuildData.endTime = rebuildData.endTime
        this.rebuildData.lyricPath = rebuildData.lyricPath
        this.rebuildData.musicId = rebuildData.musicId
        // Sets rebuildType 1 to mark a music switch; a lyric change sets 2.
        this.rebuildData.rebuildType = 1
        updateCommonMetaInfo(rebuildData.musicName, rebuildData.singerName)
        // After a music switch, materials of type 0 have their offset reset to zero.
        this.rebuildData.localMaterial.forEach {
            if (it.getType() == 0) {
                it.offsetTime = 0L
            }
        }
        return this.rebuildData
    }

    private fun parseCommonMetas(musicEditTabInfo: MusicEditorTabInfo) {
        musicEditTabInfo.musicList.firstOrNull {
            it.musicId == musicEditTabInfo.musicId
        }?.let {
            updateCommonMetaInfo(it.musicName, it.singerName)
        }
    }

    private fun updateCommonMetaInfo(musicName: String?, singerName: String?): Map<String, String> {
        val profileRsp = UserCacheManager.getInstance().getProfile()
        var strUserName: String? = profileRsp?.stUserInfo?.strNick
        // Null or empty nicknames are replaced with DEFAULT_USER_NICK_NAME. Null music and singer
        // names become fixed placeholder strings.
        if (strUserName.isNullOrEmpty()) {
            strUserName = DEFAULT_USER_NICK_NAME
        }

        LogUtil.i(TAG, "musicName: $musicName, nickName: $strUserName")
        val name = musicName ?: "noTitle"
        val singer = singerName ?: "noSingerName"

        mCommonMetas.put("user_name", strUserName)
        mCommonMetas.put("music_name", name)
        mCommonMetas.put("music_artist", singer)
        return mCommonMetas
    }

    fun getMusicCutInfo(itemInfo: MusicTabItemInfo): MusicCutInfo {
        return MusicCutInfo(rebuildData.musicId,
                itemInfo.musicName ?: "",
                rebuildData.musicPath,
                rebuildData.startTime,
                rebuildData.endTime,
                itemInfo.musicType,
                itemInfo.getMFrom(),
                sourceFrom,
                false,
                timeLine?.durationMillis() ?: 0L,
                itemInfo)
    }

    fun updateDataByMusicCut(musicCutInfo: MusicCutInfo): RebuildData {
        // Only the start time is copied from the cut; endTime stays as it was.
        rebuildData.startTime = musicCutInfo.startTime
        return rebuildData
    }

    fun updateDataByMaterialCrop(materialInfo: MaterialInfo, cropConfig: CropConfig) {
        val index = findIndexByMaterialInfo(materialInfo)
        LogUtil.i(TAG, "updateDataByMaterialCrop index: $index")

        // The cropConfig is set on the passed object even when it is not found in localMaterial.
        materialInfo.cropConfig = cropConfig

        val materialSize = rebuildData.localMaterial.size
        if (index >= 0 && materialSize > index) {
            rebuildData.localMaterial[index] = materialInfo
        }
    }

    fun updateDataByDeleteScene(selectIndex: Int): RebuildData {
        val materialSize = rebuildData.localMaterial.size
        // The same position is removed from each of the four parallel lists. Each check is
        // independent, so a list that is too short is skipped while the others still shrink.
        if (selectIndex >= 0 && materialSize > selectIndex) {
            LogUtil.i(TAG, "updateDataByDeleteScene remove materials at: $selectIndex")
            rebuildData.localMaterial.removeAt(selectIndex)
        }
        val rawSize = rawMaterialList.size
        if (selectIndex >= 0 && rawSize > selectIndex) {
            LogUtil.i(TAG, "updateDataByDeleteScene remove rawMaterials at: $selectIndex")
            rawMaterialList.removeAt(selectIndex)
        }
        val assetSize = assetList.size
        if (selectIndex >= 0 && assetSize > selectIndex) {
            LogUtil.i(TAG, "updateDataByDeleteScene remove assetItems at: $selectIndex")
            assetList.removeAt(selectIndex)
        }
        val filterSize = filterDataList.size
        if (selectIndex >= 0 && filterSize > selectIndex) {
            LogUtil.i(TAG, "updateDataByDeleteScene remove filterList at: $selectIndex")
            filterDataList.removeAt(selectIndex)
        }

        return rebuildData
    }

    /**
     * 切换片段，完全重构.
     * 1.AssetList
     * 2.RawMaterialList
     * 3.FilterDataList
     * 4.RebuildData.LocalMaterials
     */
    fun updateDataByChangeScene(intent: Intent?, currentIndex: Int, sourceFrom: String): RebuildData {
        // A null intent leaves everything unchanged.
        if (intent == null) {
            LogUtil.i(TAG, "")
            return rebuildData
        }

        val newAssetList = dataParser.parseAssetList(intent)
        val newRawMaterials = dataParser.parseRawMaterialList(intent)
        val newLocalMaterials = dataParser.parseMaterialList(newRawMaterials)
        when (sourceFrom) {
            "add_scene" -> {
                // 增加片段
                if (checkIndexValid(currentIndex)) {
                    val insertIndex = currentIndex + 1
                    rawMaterialList.addAll(insertIndex, newRawMaterials)
                    assetList.addAll(insertIndex, newAssetList)
                    val newFilterList = fillFilterEntryOfAddScene(newLocalMaterials)
                    filterDataList.addAll(insertIndex, newFilterList)
                    rebuildData.localMaterial.addAll(insertIndex, newLocalMaterials)
                }
            }
            "replace_scene", "template_replace_scene" -> {
                // 替换片段
                val rawMaterial = newRawMaterials[0]
                val assetItem: AssetItem = newAssetList[0]
                val local: MaterialInfo = newLocalMaterials[0]
                rawMaterialList[currentIndex] = rawMaterial
                assetList[currentIndex] = assetItem
                val oldFilterPanelData = filterDataList[currentIndex]
                val oldFilterEntry = oldFilterPanelData.filterEntry
                // The old scene's filter is re-applied to its own panel entry, so the replaced
                // scene keeps the filter it had.
                filterDataList[currentIndex].setUsingFilter(oldFilterEntry)
                rebuildData.localMaterial[currentIndex] = local
            }
            "template_add_delete_scene" -> {
                // Rebuilds the lists from the intent. Scenes already present, matched by path and
                // uniqueId, keep their existing filter data and material, including any trim or
                // crop; new scenes get fresh defaults.
                assetList = newAssetList
                rawMaterialList = newRawMaterials

                val newFilterList = ArrayList<FilterPanelData>()
                for (rawMaterial in newRawMaterials) {
                    // 需要确认下是否已经存在于旧的数据集中
                    var tmp: FilterPanelData? = findInOldFilterList(rawMaterial)
                    if (tmp == null) {
                        tmp = createFilterEntry()
                    }
                    newFilterList.add(tmp)
                }
                filterDataList = newFilterList

                val newLocalMaterialList = ArrayList<MaterialInfo>()
                val newExtInfo = dataParser.parseMaterialExtras(newRawMaterials)
                for (i in newRawMaterials.indices) {
                    // 需要确认下是否已经存在于旧的数据集中
                    var tmp: MaterialInfo? = findInOldMaterialList(newRawMaterials[i])
                    if (tmp == null) {
                        // Relies on parseMaterialExtras returning one entry per raw material, in
                        // the same order.
                        tmp = dataParser.createMaterialInfo(newRawMaterials[i], newExtInfo[i])
                    }
                    newLocalMaterialList.add(tmp)
                }
                rebuildData.localMaterial = newLocalMaterialList
            }
        }

        return rebuildData
    }

    /**
     * True only when index is valid in the raw, asset and filter lists.
     */
    private fun checkIndexValid(index: Int): Boolean {
        val rawSize = rawMaterialList.size
        if (index >= 0 && rawSize > index) {
            val assetSize = assetList.size
            if (index >= 0 && assetSize > index) {
                val filterSize = filterDataList.size
                if (index >= 0 && filterSize > index) {
                    LogUtil.i(TAG, "checkIndexValid success index: $index")
                    return true
                }
            }
        }

        LogUtil.i(TAG, "checkIndexValid failed index: $index, mRawMaterialList size: ${rawMaterialList.size}, mAssetList size: ${assetList.size}, mFilterDataList size: ${filterDataList.size}")
        return false
    }

    private fun findInOldFilterList(mediaFileData: MediaFileData): FilterPanelData? {
        // Only EditMediaFileData carries a uniqueId, so other media types are never matched and
        // always get fresh entries.
        if (mediaFileData !is EditMediaFileData) {
            LogUtil.i(TAG, "findInOldFilterList mediaFileData isn't EditMediaFileData.")
            return null
        }
        val path = mediaFileData.path
        filterDataList.forEach {
            if (path == it.materialInfo?.getPath() && mediaFileData.uniqueId == it.materialInfo?.uniqueId) {
                return it
            }
        }
        return null
    }

    private fun findInOldMaterialList(mediaFileData: MediaFileData): MaterialInfo? {
        if (mediaFileData !is EditMediaFileData) {
            LogUtil.i(TAG, "findInOldMaterialList mediaFileData isn't EditMediaFileData.")
            return null
        }
        val path = mediaFileData.path
        rebuildData.localMaterial.forEach {
            if (path == it.getPath() && mediaFileData.uniqueId == it.uniqueId) {
                return it
            }
        }
        return null
    }

    private fun fillFilterEntryOfAddScene(addMaterialList: ArrayList<MaterialInfo>): ArrayList<FilterPanelData> {
        val ret = arrayListOf<FilterPanelData>()
        for (i in addMaterialList.indices) {
            ret.add(createFilterEntry())
        }
        return ret
    }

    private fun createFilterEntry(): FilterPanelData {
        // A new scene uses the presenter's global filter when one is set, and otherwise the
        // auto-recommended one. materialInfo is null because it has not been linked yet.
        val globalFilterEntry = mainPresenter.getGlobalFilterEntry()
        return FilterPanelData(globalFilterEntry
                ?: getAutoRecFilterEntry(), getAutoRecFilterEntry(), null)
    }

    fun getSceneFilterData(materialInfo: MaterialInfo): FilterPanelData {
        return FilterPanelData(materialInfo.filterEntry, getAutoRecFilterEntry(), materialInfo)
    }

    /**
     * Inserts a clone at index + 1 in each list, each with its own bounds check.
     */
    fun updateDataByCopyScene(index: Int): RebuildData {
        val rawSize = rawMaterialList.size
        if (index < 0 || rawSize <= index) {
            LogUtil.i(TAG, "index invalid of in RawMaterialList.")
        } else {
            val oldRawData = rawMaterialList[index]
            val newRawData = CloneSceneDataUtils.cloneMediaFileData(oldRawData)
            rawMaterialList.add(index + 1, newRawData)
        }

        val assetSize = assetList.size
        if (index < 0 || assetSize <= index) {
            LogUtil.i(TAG, "index invalid of in AssetItemList.")
        } else {
            val oldAssetData = assetList[index]
            val newAssetData = CloneSceneDataUtils.cloneAssetItem(oldAssetData)
            assetList.add(index + 1, newAssetData)
        }

        val materialSize = rebuildData.localMaterial.size
        if (index < 0 || materialSize <= index) {
            LogUtil.i(TAG, "index invalid of in LocalMaterial.")
        } else {
            val oldLocalMediaData = rebuildData.localMaterial[index]
            val newLocalMediaData = CloneSceneDataUtils.cloneMaterialInfo(oldLocalMediaData)
            rebuildData.localMaterial.add(index + 1, newLocalMediaData)
        }

        val filterSize = filterDataList.size
        if (index < 0 || filterSize <= index) {
            LogUtil.i(TAG, "index invalid of in FilterDataList.")
        } else {
            val oldFilterPanelData = filterDataList[index]
            val oldFilterPanelDataClone = CloneSceneDataUtils.cloneFilterPanelData(oldFilterPanelData)
            // Relies on the localMaterial clone having been inserted above. If localMaterial was
            // too short, this reads the wrong entry or throws.
            oldFilterPanelDataClone.materialInfo = rebuildData.localMaterial[index + 1]
            filterDataList.add(index + 1, oldFilterPanelDataClone)
        }

        return rebuildData
    }

    fun getMaterialListSize() = rebuildData.localMaterial.size

    fun getMediaFileData(index: Int): MediaFileData? {
        val rawSize = rawMaterialList.size
        if (index < 0 || rawSize <= index) {
            return null
        }
        return rawMaterialList[index]
    }

    fun isFixedTimeMode(): Boolean {
        return transformTheme?.transformGroup?.run {
            isFixedTime
        } ?: false
    }

    fun setDecalsOrientation(list: ArrayList<DecalsTemplateInfo>): ArrayList<DecalsTemplateInfo> {
        list.forEach {
            val path = it.materialInfo.getPath()
            val data = rawMaterialList.firstOrNull { raw -> raw.path == path }
            if (data != null) {
                it.orientation = data.orientation
            }
        }
        return list
    }

    fun getToTrimData(materialInfo: MaterialInfo, tsInfo: TransformSection): ToTrimData {
        // 用以提供裁剪页的一些相关配置参数
        val data = getMediaFileData(findIndexByMaterialInfo(materialInfo))
        // A template without fixed-time transforms is treated as an MV template.
        val isMVTemplate = !isFixedTimeMode()
        return ToTrimData(tsInfo, data, materialInfo, isMVTemplate, timeLine)
    }

    fun updateRebuildDataMaterialInfo(tsInfo: TransformSection) {
        tsInfo.materialList.forEach { trimmedMaterial ->
            val oldMaterial = rebuildData.localMaterial.firstOrNull { trimmedMaterial.uniqueId == it.uniqueId }
            oldMaterial?.run {
                startTime = trimmedMaterial.startTime
                endTime = trimmedMaterial.endTime
                offsetTime = trimmedMaterial.offsetTime
            }
        }
    }

    fun updateRebuildDataMaterialInfo(sectionList: List<TransformSection>) {
        // Iterates over a snapshot of the list.
        ArrayList(sectionList).forEach {
            updateRebuildDataMaterialInfo(it)
        }
    }

    fun hasMultiMaterialOfSection(): Boolean {
        return timeLine?.run {
            TimelineMultiMaterialKt.hasMultiMaterial(this)
        } ?: false
    }

    fun cleanTrimInfo() {}

    fun isAllVideoMaterialMute(): Boolean {
        return timeLine?.run {
            // True when every material is either an image or a video with volume 0. It is also
            // true for an empty material list, and false when there is no timeline.
            materials.all { it.getVolume() == 0 && it.isVideo() || it.isImage() }
        } ?: false
    }

    /** No material can sound: every one is a photo. */
    fun isAllMaterialSilent(): Boolean = rebuildData.localMaterial.all { it.isImage() }

    fun isAllUsingRecommendFilter(): Boolean {
        return timeLine?.run {
            // A null theme filter only matches materials whose filter id the presenter reports as
            // null.
            val recFilter = transformTheme?.defaultFilterConfig?.filterName
            materials.all { m ->
                mainPresenter.getMaterialFilter(m)?.id == recFilter
            }
        } ?: false
    }

    fun getBgmVolume(): Int {
        return timeLine?.getBgmVolume() ?: 0
    }

    fun getDecalsEditorTabInfo(decalsTemplateList: ArrayList<DecalsTemplateInfo>, currentPlayTime: Long): DecalsEditorTabInfo {
        val topicId: Long = effectTopicInfo?.uTopicId ?: 0
        val topicName: String = effectTopicInfo?.strTopicName ?: ""
        return DecalsEditorTabInfo(decalsTemplateList, topicId, topicName, currentPlayTime)
    }

    fun getVideoScreenRatio(): Int {
        val group = transformTheme?.transformGroup ?: return 0
        return group.videoScreenRatio
    }

    fun updateDataBySwitchLyric(lyricInfo: LyricEffectItemInfo): RebuildData {
        val lyricEffectPath = FileUtil.getLyricPathDir(lyricInfo.id)
        rebuildData.lyricEffectId = lyricInfo.id
        rebuildData.lyricEffectPath = lyricEffectPath
        return rebuildData
    }

    fun updateRebuildDataLyricInfo(lyricId: String): RebuildData {
        val lyricEffectPath = FileUtil.getLyricPathDir(lyricId)
        rebuildData.lyricEffectId = lyricId
        rebuildData.lyricEffectPath = lyricEffectPath
        rebuildData.rebuildType = 2
        return rebuildData
    }

    fun updateRebuildDataEffectInfo(info: EffectTabItemInfo): RebuildData {
        val effectPath = EffectPackageCacheManager.getEffectPackagePath(info.mId ?: "")
        // A null id is stored as the text "null", while the path lookup uses an empty string
        // instead.
        rebuildData.effectId = info.mId.toString()
        rebuildData.effectPath = effectPath
        return rebuildData
    }

    companion object {
        const val DATA_TYPE_COMMON = 1
        /**
         * The value passed to the listener tells a draft-based init (0) apart from an intent-based
         * one (1).
         */
        const val DATA_TYPE_DRAFT = 0
        const val DEFAULT_USER_NICK_NAME = "\u97f3\u5154\u7528\u6237"
        const val INVALID_VALUE = -1L
        const val TAG = "TemplateDataRepository"
    }
}
