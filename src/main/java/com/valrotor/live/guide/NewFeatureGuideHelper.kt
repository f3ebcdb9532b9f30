/*
 * Decides whether to show the new-feature guide dialog from the newFeatureGuide section of the app
 * start config, plus a shared-preference record of the last version shown, so each config version
 * is shown once. One lazily created instance is shared through instance.
 */
package com.valrotor.live.guide

import android.content.Context
import com.minoto.biz.base.app.ApplicationUtils
import com.minoto.biz.base.manager.start.bean.NewFeatureGuideBean
import com.minoto.biz.base.utils.SPUtils
import com.minoto.lib.base.utils.EmptyCheckUtils

class NewFeatureGuideHelper private constructor() {

	private fun getNewFeatureConfig(): NewFeatureGuideBean? {
		val startManager = ApplicationUtils.getStartManager()
		val appStartConfigV2 = startManager.appStartConfigV2
		return appStartConfigV2?.newFeatureGuide
	}

	fun checkShowNewFeatureDialog(context: Context?): Boolean {
		if (context == null) return false
		val newFeatureConfig = getNewFeatureConfig()
		if (newFeatureConfig == null || EmptyCheckUtils.isListEmpty(newFeatureConfig.featureList)) return false
		// -1 means nothing has been shown yet; e.g. stored -1 with config version 3 shows the
		// dialog and stores 3, a later call with version 3 returns false, and any different
		// version, higher or lower, shows it again.
		val lastShowVersion = SPUtils.getSharedIntData(SP_KEY_NEW_FEATURE_VERSION, -1)
		if (lastShowVersion != newFeatureConfig.version) {
			showNewFeatureDialog(context)
			SPUtils.setSharedIntData(SP_KEY_NEW_FEATURE_VERSION, newFeatureConfig.version)
			return true
		}
		return false
	}

	/**
	 * Reports only whether the config has features, without checking the stored version.
	 */
	fun needShowHelper(): Boolean {
		val newFeatureConfig = getNewFeatureConfig()
		return !EmptyCheckUtils.isListEmpty(newFeatureConfig?.featureList)
	}

	fun showNewFeatureDialog(context: Context) {
		if (getNewFeatureConfig() == null && EmptyCheckUtils.isListEmpty(getNewFeatureConfig()?.featureList)) return
		HostNewFeatureGuideDialog.show(context, getNewFeatureConfig())
	}

	companion object {
		val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NewFeatureGuideHelper() }
		private const val SP_KEY_NEW_FEATURE_VERSION = "SP_KEY_NEW_FEATURE_VERSION"
	}
}
