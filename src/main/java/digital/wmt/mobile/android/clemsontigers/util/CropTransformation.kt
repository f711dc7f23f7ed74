/*
 * Crops a bitmap for Glide to a set width and height. The source is scaled to cover the whole
 * target, centered horizontally, and placed vertically by cropType. transform fills in zero
 * dimensions, takes an output bitmap from the pool, then draws onto it.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class CropTransformation(
    private var width: Int,
    private var height: Int,
    private val cropType: CropType = CropType.CENTER
) : BitmapTransformation() {

    enum class CropType {
        TOP, CENTER, BOTTOM
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key includes width, height and cropType, so crops of a different size or alignment
        // are cached apart.
        messageDigest.update("jp.wasabeef.glide.transformations.CropTransformation.1$width$height$cropType".toByteArray(Key.CHARSET))
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap = dimensionAdjustedOriginal(toTransform).run {
        crop(this, abstractBitmap(pool, config))
    }

    private fun dimensionAdjustedOriginal(origin: Bitmap) = origin.also {
        // Zero means use the source's size; the field is overwritten, so later calls keep that
        // value.
        width = if (width == 0) it.width else width
        height = if (height == 0) it.height else height
    }

    private fun abstractBitmap(pool: BitmapPool, config: Bitmap.Config?) =
        pool.get(width, height, config ?: Bitmap.Config.ARGB_8888).apply {
            setHasAlpha(true)
        }

    private fun crop(toTransform: Bitmap, result: Bitmap): Bitmap {

        // The larger ratio makes the image cover the target: a 100x100 target with a 200x400
        // source gives scale 0.5, a 100x200 scaled image, left 0, and CENTER top -50.
        val scale = Math.max(width / toTransform.width.toFloat(), height / toTransform.height.toFloat())
        val scaledWidth = scale * toTransform.width
        val scaledHeight = scale * toTransform.height
        val left = (width - scaledWidth) / 2
        val idealTop = when (cropType) {
            CropType.TOP -> 0f
            CropType.CENTER -> (height - scaledHeight) / 2
            CropType.BOTTOM -> height - scaledHeight
        }

        val targetRect = RectF(left, idealTop, left + scaledWidth, idealTop + scaledHeight)
        setCanvasBitmapDensity(toTransform, result)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, null, targetRect, null)
        return result
    }
}
