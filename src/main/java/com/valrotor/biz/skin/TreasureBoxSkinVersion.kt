/*
 * Names the two skin versions. value() gives the string that the manager stores and compares.
 */
package com.valrotor.biz.skin

enum class TreasureBoxSkinVersion {
    VERSION_V1 {
        override fun value(): String {
            return "V1"
        }
    },

    VERSION_V2 {
        override fun value(): String {
            return "V2"
        }
    };
    abstract fun value(): String

}
