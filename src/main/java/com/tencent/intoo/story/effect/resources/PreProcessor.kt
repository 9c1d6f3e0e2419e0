package com.tencent.intoo.story.effect.resources

import android.graphics.Bitmap
import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.math.AspectScale
import com.tencent.intoo.component.globjects.core.math.Vector3
import com.tencent.intoo.story.codec.ColorUtil
import com.tencent.intoo.story.config.CropConfig
import com.tencent.intoo.story.config.FilterConfig
import com.tencent.intoo.story.config.LutPathUtil
import com.tencent.intoo.story.effect.filters.ImageFilterBase
import com.tencent.intoo.story.effect.filters.LutVignetteFilter
import com.tencent.intoo.story.effect.filters.SurfaceTextureFilter
import com.tencent.intoo.story.effect.filters.builtin.BuildinFilters
import com.tencent.intoo.story.effect.processor.transform.CopyTextureHelper
import com.tencent.intoo.story.effect.processor.transform.loader.AssetLoader
import com.tencent.intoo.story.effect.processor.transform.loader.DiskLoader
import com.tencent.intoo.story.effect.utils.FileUtils2
import com.tencent.intoo.story.kit.EffectContext

private const val TAG = "PreProcessor"

/**
 * 对输入的资源进行预处理
 *
 * 流程：
 * 1、按照 expectedOutputSize、cropConfig 对资源进行裁剪
 * 2、对资源按照 lut filter 进行滤镜
 */
class PreProcessor(
    private val imageFilter: ImageFilterBase = LutVignetteFilter()
) : ResourceVisitor {
    private var lutLookupPath: String = ""
    private var cropConfig: CropConfig? = null
    private var filterConfig: FilterConfig? = null
    private var expectedOutputSize: Size? = null
    /**
     * Starts true so the first accept always processes.
     */
    private var configurationChanged = true

    private var resourceTexture = Texture()
    private var filteredTexture = Texture()
    private var processedTextureResource = TextureResource(filteredTexture, Size(0, 0))

    val processedTexture: TextureResource
        get() = processedTextureResource

    private val framebuffer = FrameBuffer()
    private val copyHelper = CopyTextureHelper()
    private var lutTexture = LutTextureCache(Texture(), "")
    private val surfaceTextureFilter = SurfaceTextureFilter()
    private val assetsLoader = AssetLoader(EffectContext.getContext().assets)
    private val diskLoader = DiskLoader()

    fun configure(
        lutLookupPath: String,
        cropConfig: CropConfig?,
        filterConfig: FilterConfig?,
        expectedOutputSize: Size?
    ) {
        // Only crop, filter and output size are compared; a change to lutLookupPath alone does not
        // mark the configuration changed.
        configurationChanged = this.cropConfig != cropConfig || this.filterConfig != filterConfig ||
            this.expectedOutputSize != expectedOutputSize

        this.lutLookupPath = lutLookupPath
        this.cropConfig = cropConfig
        this.filterConfig = filterConfig
        this.expectedOutputSize = expectedOutputSize
    }

    /**
     * Frees every GL object held here, including the imageFilter passed in.
     */
    fun glRelease() {
        resourceTexture.release()
        filteredTexture.release()
        lutTexture.texture.release()
        framebuffer.release()
        copyHelper.release()
        imageFilter.release()
        surfaceTextureFilter.release()
    }

    override fun accept(transformMatrix: FloatArray, texture: Texture, size: Size, isMutable: Boolean) {
        // An immutable source with unchanged settings and a valid earlier result is reused as is.
        // Mutable sources are processed on every call.
        if (!isMutable && !configurationChanged && processedTextureResource.isValid()) {
            if (DEBUG) {
                LogUtil.d(TAG, "skip pre-process")
            }
            return
        }

        val processedTexture = processTexture(transformMatrix, texture, size)
        // The filter stage runs only on a valid texture.
        processedTextureResource = if (processedTexture.isValid() && filterConfig.isNeedFilterProcess) {
            applyFilter(processedTexture)
        } else {
            processedTexture
        }
    }

    override fun accept(bitmap: Bitmap, isMutable: Boolean) {
        if (!isMutable && !configurationChanged && processedTextureResource.isValid()) {
            if (DEBUG) {
                LogUtil.d(TAG, "skip pre-process")
            }
            return
        }

        val processedTexture = uploadBitmap(bitmap)
        processedTextureResource = if (processedTexture.isValid() && filterConfig.isNeedFilterProcess) {
            applyFilter(processedTexture)
        } else {
            processedTexture
        }
    }

    private fun processTexture(transformMatrix: FloatArray, texture: Texture, size: Size): TextureResource {
        val sizeInfo = ResourceSizeInfo(size, cropConfig, expectedOutputSize)
        if (DEBUG) {
            LogUtil.d(TAG, "output size ${sizeInfo.outputSize}")
        }

        // resourceTexture is reused for every frame, so each result overwrites the previous one.
        framebuffer.attachTexture(resourceTexture, sizeInfo.outputSize.width, sizeInfo.outputSize.height)
        surfaceTextureFilter.setNeedFlipY(sizeInfo.flipX)
        surfaceTextureFilter.setTexture(
            texture, transformMatrix, sizeInfo.rotation, sizeInfo.cropWidth,
            sizeInfo.cropHeight, sizeInfo.xOffset, sizeInfo.yOffset
        )
        surfaceTextureFilter.draw()
        framebuffer.unbind()
        return TextureResource(resourceTexture, sizeInfo.outputSize)
    }

    private fun uploadBitmap(bitmap: Bitmap): TextureResource {
        // With cropping, the bitmap goes into a temporary texture, the cropped region is copied
        // into resourceTexture, and the temporary texture is released right away. Without it, the
        // bitmap is uploaded at its own size.
        val processedTexture = if (cropConfig.isNeedCropProcess) {
            val bmpTexture = Texture()
            bmpTexture.uploadBitmap(bitmap)
            val sizeInfo = ResourceSizeInfo(Size(bitmap.width, bitmap.height), cropConfig, expectedOutputSize)
            copyHelper.copy(
                bmpTexture,
                resourceTexture,
                sizeInfo.outputSize.width,
                sizeInfo.outputSize.height,
                sizeInfo.rotation,
                sizeInfo.xOffset,
                sizeInfo.yOffset,
                sizeInfo.cropWidth,
                sizeInfo.cropHeight,
                sizeInfo.flipX,
                false
            )
            bmpTexture.release()
            TextureResource(resourceTexture, sizeInfo.outputSize)
        } else {
            resourceTexture.uploadBitmap(bitmap)
            TextureResource(resourceTexture, Size(bitmap.width, bitmap.height))
        }

        return processedTexture
    }

    /**
     * Output always lands in filteredTexture: filtered when a LUT is available, otherwise copied
     * unchanged, so callers see one texture either way.
     */
    private fun applyFilter(processedTexture: TextureResource): TextureResource {
        if (DEBUG) {
            LogUtil.i(TAG, "filter")
        }
        val needFilter = applyLut()
        if (needFilter) {
            val filter = filterConfig!!
            imageFilter.setFlipped(false)
            imageFilter.setInputTexture(processedTexture.texture, processedTexture.size.width, processedTexture.size.height)
            // Aspect and vignette values are stored in thousandths, e.g. 500 becomes 0.5.
            imageFilter.setVignette(
                AspectScale(filter.aspectX / 1000f, filter.aspectY / 1000f),
                Vector3(
                    ColorUtil.toRed(filter.vignetteColor),
                    ColorUtil.toGreen(filter.vignetteColor),
                    ColorUtil.toBlue(filter.vignetteColor)
                ),
                filter.vignetteX / 1000f,
                filter.vignetteY / 1000f
            )
            imageFilter.setIntensity(filter.intensity)
            imageFilter.setLutTexture(lutTexture.texture)
            framebuffer.attachTexture(
                filteredTexture,
                processedTexture.size.width,
                processedTexture.size.height
            )
            imageFilter.draw()
            framebuffer.unbind()
        } else {
            copyHelper.copy(processedTexture.texture, filteredTexture, processedTexture.size.width, processedTexture.size.height)
        }

        return TextureResource(filteredTexture, processedTexture.size)
    }

    /**
     * Returns false when there is no filter config or a non-builtin LUT file is missing. Returns
     * true on a cache hit or after loading. The cache is keyed by the LUT path, and a blank path
     * means nothing is cached.
     */
    private fun applyLut(): Boolean {
        if (filterConfig == null) return false

        if (lutTexture.lutPath.isNotBlank() && lutTexture.lutPath == LutPathUtil.getLutPath(filterConfig!!)) {
            // use cache
            return true
        }

        if (BuildinFilters.isBuildinFilter(filterConfig!!)) {
            assetsLoader.loadToTexture(lutTexture.texture, LutPathUtil.getLutPath(filterConfig!!))
            // The LUT is loaded into the same texture object; copy only records the new path.
            lutTexture = lutTexture.copy(lutPath = LutPathUtil.getLutPath(filterConfig!!))
        } else {
            val lutPath = LutPathUtil.getLutPath(filterConfig!!, lutLookupPath)
            if (!FileUtils2.exists(lutPath)) {
                LogUtil.w(TAG, "lut not exist $lutPath")
                return false
            }

            diskLoader.loadToTexture(lutTexture.texture, lutPath)
            lutTexture = lutTexture.copy(lutPath = lutPath)
        }
        return true
    }
}
