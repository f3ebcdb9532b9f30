/*
 * Shows a bottom sheet describing new features: a title, a description, a dismiss button and a
 * list whose rows each show an image and text from one feature entry. The static show() wraps the
 * dialog in a UPopup with no shadow background and with dragging turned off. The view comes from
 * view binding in getLayout and is filled in configViews.
 */
package com.valrotor.live.guide

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minoto.biz.base.manager.start.bean.NewFeatureGuideBean
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.lib.base.utils.EmptyCheckUtils
import com.minoto.lib.imageloader.ImageLoader
import com.uq.uilib.popup.UPopup
import com.uq.uilib.popup.impl.dialog.BottomSheetPopup
import com.valrotor.live.app.R
import com.valrotor.live.app.databinding.BizLiveNewFeatureGuideDialogBinding
import org.json.JSONObject

class HostNewFeatureGuideDialog : BottomSheetPopup {

	private lateinit var binding: BizLiveNewFeatureGuideDialogBinding
	private val mNewFeatureGuideBean: NewFeatureGuideBean?

	constructor(context: Context?, newFeatureGuideBean: NewFeatureGuideBean?) : super(context) {
		mNewFeatureGuideBean = newFeatureGuideBean
	}

	companion object {
		@JvmStatic
		fun show(context: Context, newFeatureGuideBean: NewFeatureGuideBean?) {
			val dialog = HostNewFeatureGuideDialog(context, newFeatureGuideBean)
			UPopup.Builder(context)
					.hasShadowBg(false)
					.enableDrag(false)
					.asCustom(dialog)
					.showPopup()
		}
	}

	override fun getLayoutId(): Int {
		return 0
	}

	/**
	 * binding is assigned only here, so configViews must run after this call or the lateinit
	 * access throws.
	 */
	override fun getLayout(): View {
		binding = BizLiveNewFeatureGuideDialogBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun initData(jsonObject: JSONObject?) {
	}

	/**
	 * A null bean or a null or empty feature list closes the dialog at once; past that check the
	 * list is non-empty, so the bean cannot be null and the !! below cannot throw.
	 */
	override fun configViews() {
		val featureList = mNewFeatureGuideBean?.featureList
		if (EmptyCheckUtils.isListEmpty(featureList)) {
			dismiss()
			return
		}
		binding.featureGuideTitle.text = mNewFeatureGuideBean!!.title
		binding.featureGuideButton.text = mNewFeatureGuideBean.buttonText
		binding.featureGuideDes.text = mNewFeatureGuideBean.des
		binding.featureGuideButton.setOnClickListener { dismiss() }
		val adapter = GuideListAdapter(featureList)
		binding.featureGuideList.layoutManager = LinearLayoutManager(mContext)
		binding.featureGuideList.adapter = adapter
		ClickUtils.applyPressedViewScale(binding.featureGuideButton)
	}

	override fun requestData() {
	}

	/**
	 * Caps the sheet at 441 dp, converted to pixels for the current screen density.
	 */
	override fun getMaxHeight(): Int {
		return ScreenUtils.dip2px(441f)
	}

	class GuideListAdapter(data: List<NewFeatureGuideBean.FeatureListBean>?)
		: BaseQuickAdapter<NewFeatureGuideBean.FeatureListBean, BaseViewHolder>(R.layout.biz_live_new_feature_guide_item, data) {
		/**
		 * Null rows are skipped; otherwise the image URL is loaded as a bitmap into the row's
		 * ImageView and the text is set beside it.
		 */
		override fun convert(helper: BaseViewHolder, item: NewFeatureGuideBean.FeatureListBean?) {
			if (item == null) return
			val newFeatureImg = helper.getView<ImageView>(R.id.newFeatureImg)
			ImageLoader.with(mContext)
					.asBitmap()
					.load(item.imageUrl)
					.into(newFeatureImg)
			helper.setText(R.id.newFeatureText, item.text)
		}
	}
}
