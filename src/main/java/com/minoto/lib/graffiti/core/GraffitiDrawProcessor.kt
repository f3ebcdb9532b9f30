/*
 * Turns drawn paths into stamped gift images spaced 40 dp apart, kept as a stack with one list per
 * stroke and capped by MAX_COUNT. The view calls setPath on every move so the open stroke's list
 * grows, then savePath on finger up to commit it. revocation pops the newest stroke and queues its
 * gift objects for reuse by later strokes. changeGraffitiGift picks the current image and loads it
 * into a soft-reference cache keyed by URL, which savePath reads when placing stamps. mTotalCount
 * tracks placed stamps and is reported to the listener after each change.
 */
package com.minoto.lib.graffiti.core

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.Log
import com.norvarel.framework.core.common.App
import com.norvarel.framework.core.utils.ScreenUtil
import com.minoto.lib.imageloader.ImageLoader
import io.reactivex.Flowable
import java.lang.ref.SoftReference
import java.util.ArrayDeque
import java.util.Queue
import java.util.Stack

class GraffitiDrawProcessor {
    companion object {
        /**
         * Shared by every processor and changeable at runtime; savePath stops adding stamps once
         * mTotalCount reaches it.
         */
        var MAX_COUNT = 140
    }

    var onGraffitiGiftListener: OnGraffitiGiftListener? = null
    /**
     * Gift objects from undone strokes, taken by savePath before any new one is created.
     */
    private val mRecycleGraffitiQueue: Queue<IGraffitiGift> = ArrayDeque()
    /**
     * The stroke being drawn; it is pushed onto the stack while still empty, so stamps added later
     * appear in getAllGraffitiGifts at once.
     */
    private var mTopGraffitiList: MutableList<IGraffitiGift> = mutableListOf()
    /**
     * One list per stroke, oldest at the bottom; revocation pops the newest.
     */
    private val mIGraffitiStack = Stack<List<IGraffitiGift>>()
    private val mPathMeasure = PathMeasure()
    /**
     * Spacing between stamps along a path; saveBitmap scales images to this same size, so
     * neighbouring stamps just touch.
     */
    private val mBmpDistance = ScreenUtil.dp2px(40f)

    private var mCurGraffiti: GraffitiInfoModel? = null
    private var mTotalCount = 0
    private var mImgMap: MutableMap<String, SoftReference<Bitmap>> = mutableMapOf()

    val canDraw: Boolean
        get() = mTotalCount < MAX_COUNT


    /**
     * Flattens all strokes oldest first and resyncs mTotalCount to the real size; returns null
     * rather than an empty list when nothing is drawn.
     */
    fun getAllGraffitiGifts(): List<IGraffitiGift>? {
        if (!mIGraffitiStack.empty()) {
            val giftList = mutableListOf<IGraffitiGift>()
            for (giftTmp in mIGraffitiStack) {
                giftList.addAll(giftTmp)
            }
            if (mTotalCount != giftList.size) {
                mTotalCount = giftList.size
            }
            return giftList
        }
        return null
    }

    /**
     * 保存当前path
     */
    fun setPath(path: Path?) {
        savePath(path, false)
    }

    fun savePath(path: Path?) {
        savePath(path, true)
    }

    /**
     * Called repeatedly with the growing path of one stroke: stamps already in mTopGraffitiList
     * keep their place, and only positions past them are added. With isSave the list is replaced
     * afterwards, so the next stroke gets its own entry on the stack.
     */
    private fun savePath(path: Path?, isSave: Boolean) {
        if (path != null && mTotalCount < MAX_COUNT) {
            mPathMeasure.setPath(path, false)
            // One stamp per full spacing plus one at the start, e.g. a 100 dp path with 40 dp
            // spacing gives 2 + 1 = 3 stamps, at 0, 40 and 80 dp.
            val bmpCount = (mPathMeasure.length / mBmpDistance).toInt() + 1
            /**
             * 涂抹效果
             */
            val pos = FloatArray(2)
            val tan = FloatArray(2)

            // Only the first call of a stroke pushes, so the list is on the stack once.
            if (mTopGraffitiList.isEmpty()) {
                mIGraffitiStack.push(mTopGraffitiList)
            }
            //修改末尾的mTopGraffitiList
            for (index: Int in mTopGraffitiList.size until bmpCount) {
                val iGraffitiGift: IGraffitiGift = if (!mRecycleGraffitiQueue.isEmpty()) {
                    mRecycleGraffitiQueue.poll()
                } else {
                    SharedGraffitiGift()
                }
                val distance = index.toFloat() * mBmpDistance
                mPathMeasure.getPosTan(distance, pos, tan)
                iGraffitiGift.giftInfo = iGraffitiGift.giftInfo ?: GraffitiInfoModel()
                // If the current image is not cached, because it has not loaded or its soft
                // reference was cleared, the bitmap is null and the info keeps its old values, so
                // onDraw skips this stamp.
                val bitmap = mImgMap[mCurGraffiti?.giftUrl]?.get()?.apply bmp@{
                    iGraffitiGift.giftInfo!!.apply {
                        giftUrl = mCurGraffiti?.giftUrl
                        sn = mCurGraffiti?.sn ?: ""
                        x = pos[0]
                        y = pos[1]
                        width = this@bmp.width
                        height = this@bmp.height
                    }
                }
                iGraffitiGift.bitmap = bitmap

                mTopGraffitiList.add(iGraffitiGift)
                mTotalCount++
                onGraffitiGiftListener?.onDrawCount(mTotalCount)
                Log.d("ldg", "savePath: 数量${mTotalCount}")
                // Stops mid-stroke once the cap is reached.
                if (mTotalCount >= MAX_COUNT) {
                    break
                }
            }
        }
        if (isSave) {
            mTopGraffitiList = mutableListOf()
        }
    }

    /**
     * Undoes the newest stroke and returns false when there is nothing to undo. Its gifts keep
     * their info objects and go to the reuse queue.
     */
    fun revocation(): Boolean {
        if (!mIGraffitiStack.empty()) {
            val graffitiGiftList = mIGraffitiStack.pop()
            for (gift in graffitiGiftList) {
                // SharedGraffitiGift objects are not recycled here; every other kind has recycle
                // called.
                if (gift !is SharedGraffitiGift) {
                    gift.recycle()
                }
            }
            mTotalCount -= graffitiGiftList.size
            mRecycleGraffitiQueue.addAll(graffitiGiftList)
            onGraffitiGiftListener?.onDrawCount(mTotalCount)
            return true
        }
        return false
    }

    /**
     * Drops all strokes and the reuse queue, reports a count of zero and always returns true.
     */
    fun clear(): Boolean {
        mTotalCount = 0
        mIGraffitiStack.clear()
        mRecycleGraffitiQueue.clear()
        onGraffitiGiftListener?.onDrawCount(mTotalCount)
        return true
    }

    /**
     * Collects the info of every placed stamp that has one, in drawing order; null when nothing is
     * drawn.
     */
    fun normalize(width: Int, height: Int): MutableList<GraffitiInfoModel>? {
        val graffitiGiftList = getAllGraffitiGifts()
        if (graffitiGiftList != null) {
            val graffitiInfoModelList = mutableListOf<GraffitiInfoModel>()
            graffitiGiftList.forEach {
                it.giftInfo?.apply {
                    graffitiInfoModelList.add(this)
                }
            }
            return graffitiInfoModelList
        }
        return null
    }

    /**
     * Recycles every cached image that is still reachable and not already recycled.
     */
    fun release() {
        mImgMap.forEach {
            it.value?.apply {
                get()?.takeIf {
                    !it.isRecycled
                }?.apply {
                    recycle()
                }
            }
        }
    }

    /**
     * Sets the current image before it loads, so stamps placed meanwhile get no bitmap. Emits true
     * once the image is available, and false for a null URL or failed download, because those
     * paths complete empty.
     */
    fun changeGraffitiGift(graffitiInfoModel: GraffitiInfoModel): Flowable<Boolean> {
        mCurGraffiti = graffitiInfoModel
        return saveBitmap(graffitiInfoModel.giftUrl).map {
            return@map it != null
        }.defaultIfEmpty(false)
    }

    /**
     * Serves from the cache while the soft reference still holds a bitmap; otherwise downloads
     * inside flatMap on the subscriber's thread, scales the result to a 40 dp square and caches
     * that.
     */
    private fun saveBitmap(imgUrl: String?): Flowable<Bitmap?> {
        return if (imgUrl == null) {
            Flowable.empty()
        } else {
            var bmp = mImgMap[imgUrl]?.get()
            if (bmp != null) {
                return Flowable.just(bmp)
            }
            Flowable.just(imgUrl).flatMap {
                var bitmap: Bitmap? = null
                val bmpTemp = ImageLoader.with(App.get()).load(it).downloadBitmap()
                if (bmpTemp != null) {
                    val width = ScreenUtil.dp2px(40f)
                    bmp = Bitmap.createScaledBitmap(bmpTemp, width, width, true)
                    bitmap = bmp
                    mImgMap[imgUrl] = SoftReference(bmp)
                }
                if (bitmap != null) Flowable.just<Bitmap?>(bitmap) else Flowable.empty<Bitmap?>()
            }
        }
    }

}
